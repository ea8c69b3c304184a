/*
 * Fills the personal information form from a member's PersonalData each time the fragment's view
 * model publishes it. It reads the fragment's binding, the view model's date format and units, and
 * the fragment's context for the gender texts, so it must only run while the fragment has a
 * binding. It hides the loading frame, then sets the names and email, the birthdate in the
 * member's date format, the height and weight in the unit system the units select, and the gender
 * text.
 */
package com.zalnerix.settings.ui;

import android.content.Context;
import android.content.res.Resources;

import app.util.NumberUtils;
import androidx.lifecycle.Observer;

import com.proyecto.gymbody.tgcustom.R;
import com.zalnerix.common.entities.api.PersonalData;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import kotlin.jvm.internal.Intrinsics;
import settings.databinding.SettingsFormBindingBase;

/** The personal information screen's observer of the member's personal data (it fills the form). */
public final class PersonalDataObserver implements Observer<PersonalData> {
   private final PersonalInformationSettingsFragment target;

   public PersonalDataObserver(PersonalInformationSettingsFragment target) {
      this.target = target;
   }

   @Override
   public void onChanged(PersonalData data) {
            PersonalInformationSettingsFragment personalInformationFragment = target;
            PersonalData personalData = (PersonalData) data;
            int personalInfoFlag = PersonalInformationSettingsFragment.DEFAULT_FLAG;
            Intrinsics.checkNotNullParameter(personalInformationFragment, "this$0");
            SettingsFormBindingBase settingsFormBindingBase = personalInformationFragment.binding;
            // Throws when the fragment's binding has not been set, before any field changes.
            if (settingsFormBindingBase == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            // 8 is View.GONE, so the loading frame goes away once data arrives.
            settingsFormBindingBase.loadingFrame.setVisibility(8);
            SettingsFormBindingBase settingsFormBindingBase2 = personalInformationFragment.binding;
            if (settingsFormBindingBase2 == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }
            settingsFormBindingBase2.name.setText(personalData.getName());
            settingsFormBindingBase2.sourname.setText(personalData.getLastName());
            settingsFormBindingBase2.email.setText(personalData.getEmail());
            String birthdate = personalData.getBirthdate();
            String date = personalInformationFragment.getViewModel().getSettingsRepository().getUnitSettings().getDate();
            // A null birthdate or date format throws here rather than inside the formatters.
            Intrinsics.checkNotNullParameter(birthdate, "date");
            Intrinsics.checkNotNullParameter(date, "format");
            // The birthdate arrives as yyyy-MM-dd'T'HH:mm:ss and is rewritten in the member's
            // format. With dd/MM/yyyy, 1990-05-17T00:00:00 becomes 17/05/1990.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(date);
            String format;
            try {
               format = simpleDateFormat2.format(simpleDateFormat.parse(birthdate));
            } catch (ParseException parseException) {
               // A birthdate the pattern cannot parse is rethrown unchecked, so the observer fails
               // rather than leaving the field empty.
               throw rethrow(parseException);
            }
            Intrinsics.checkNotNullExpressionValue(format, "formatter.format(parser.parse(date))");
            settingsFormBindingBase2.password.setText(format);
            // Any centimetres text other than "cm" selects this branch. The height is converted to
            // feet and the weight to pounds, each rounded to 2 decimals, and they are followed by
            // the units' meters and kilograms texts.
            if (!Intrinsics.areEqual(personalInformationFragment.getViewModel().getUnits().getCentimetersText(), "cm")) {
               settingsFormBindingBase2.telefono.setText(NumberUtils.format(NumberUtils.round(NumberUtils.centimetresToFeet(personalData.getMeasurements().getHeight()), 2)) + personalInformationFragment.getViewModel().getUnits().getMetersText());
               settingsFormBindingBase2.city.setText(NumberUtils.format(NumberUtils.round(NumberUtils.kilogramsToPounds(personalData.getMeasurements().getWeight()), 2)) + personalInformationFragment.getViewModel().getUnits().getKilogramsText());
            } else {
               // Metric values are shown as stored, with the height rounded to 0 decimals and the
               // weight to 1.
               settingsFormBindingBase2.telefono.setText(NumberUtils.round(personalData.getMeasurements().getHeight(), 0) + personalInformationFragment.getViewModel().getUnits().getCentimetersText());
               settingsFormBindingBase2.city.setText(NumberUtils.round(personalData.getMeasurements().getWeight(), 1) + personalInformationFragment.getViewModel().getUnits().getKilogramsText());
            }
            String gender = null;
            // Gender 0 gets the male text and any other value gets the female text. With no
            // context, the text set is null.
            if (personalData.getGender() == 0) {
               Context context = personalInformationFragment.getContext();
               if (context != null) {
                  Resources resources = context.getResources();
                  if (resources != null) {
                     gender = resources.getString(R.string.txt_male_gender);
                  }
               }
            } else {
               Context context = personalInformationFragment.getContext();
               if (context != null) {
                  Resources resources = context.getResources();
                  if (resources != null) {
                     gender = resources.getString(R.string.txt_female_gender);
                  }
               }
            }
            settingsFormBindingBase2.direccion.setText(gender);
   }

   /** Throws [thrown] unchecked, as it is. */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is inferred at the call site as an unchecked type, so no throws clause is needed for the
      // ParseException. The cast has no effect at run time, and the RuntimeException return type
      // lets the caller write throw.
      throw (T) thrown;
   }
}
