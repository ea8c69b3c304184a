/*
 * Renders the detail block of one service inside a lazy list, as a callable object whose invoke
 * takes the item scope. From top to bottom it shows a cropped header image with a premium badge
 * over its corner, the description when there is one, a titled week calendar, a titled horizontal
 * row of staff when any exist, and then spacing and a divider. The constructor values are fixed
 * for each instance. textColor colours the description, the calendar selection and the staff row.
 * The two callbacks pass on to the calendar's day handler and to the staff row content.
 */
package app.booking.services

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.CustomDivider as SectionDivider
import app.ui.components.DescriptionText
import app.ui.components.TagWithIcon
import app.ui.util.AppUtils.sectionTitleStyle
import calendar.WeekCalendar
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.gymbody.tgcustom.R
import com.zalnerix.common.entities.api.services.ServiceIntoCategoryDto
import com.zalnerix.common.entities.uimodel.services.StaffUI

class ServiceDetailItem(
    private val service: ServiceIntoCategoryDto,
    private val textColor: Long,
    private val changedFlags: Int,
    private val selected: Boolean,
    private val onCategoryClick: (String) -> Unit,
    private val staffList: List<StaffUI>?,
    private val onProfessionalClick: (String, Boolean) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Column(modifier = Modifier.background(color = Color.White, shape = RectangleShape)) {
            Box(modifier = Modifier.padding(bottom = 24.dp)) {
                // LocalContext is read here because Coil's ImageRequest.Builder needs an Android
                // context to build the request for service.urlImage.
                val context = LocalContext.current
                // ContentScale.Crop fills the bounds and trims whatever overflows, so images of
                // any aspect ratio fill the header area without letterboxing.
                AsyncImage(
                    model = ImageRequest.Builder(context).data(service.urlImage).build(),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize().height(204.dp),
                    contentScale = ContentScale.Crop,
                )
                // The premium badge keeps its place but is invisible for non-premium services
                TagWithIcon(
                    Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 16.dp, bottom = 16.dp)
                        .alpha(if (service.isPremium) 1.0f else 0.0f),
                    painterResource(R.drawable.ic_premium),
                    stringResource(R.string.txt_service_premium),
                )
            }
            // isBlank treats empty and whitespace-only text alike, so a description of only spaces
            // hides the whole paragraph, including its padding.
            if (!service.description.isBlank()) {
                // Color(ULong) reads textColor as an already packed Compose colour value, the same
                // conversion used for the calendar and the staff row below.
                DescriptionText(
                    Modifier
                        .background(color = Color.White, shape = RectangleShape)
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 12.dp),
                    service.description,
                    Color(textColor.toULong()),
                )
            }
            Text(
                text = stringResource(R.string.txt_book_service_date) + ":",
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                style = sectionTitleStyle(),
            )
            // The short day names are listed Monday first through Sunday, and the calendar
            // receives them in this order as listWeekResources.
            val dayNames = listOf(
                stringResource(R.string.letter_monday_three),
                stringResource(R.string.letter_tuesday_three),
                stringResource(R.string.letter_wednesday_three),
                stringResource(R.string.letter_thursday_three),
                stringResource(R.string.letter_friday_three),
                stringResource(R.string.letter_saturday_three),
                stringResource(R.string.letter_sunday_three),
            )
            // remember keyed on onCategoryClick keeps one DaySelectedHandler across recompositions
            // and builds a new one only when a different callback instance arrives, so the
            // calendar is not handed a fresh object on every recomposition.
            val onDaySelected = remember(onCategoryClick) { DaySelectedHandler(onCategoryClick) }
            // Day picking is allowed only while this item is selected.
            // A week of imperial units (the flag) starts on Sunday, otherwise on Monday.
            WeekCalendar(
                showDateSelector = !selected,
                selectedColor = Color(textColor.toULong()),
                backgroundColor = R.color.white,
                listWeekResources = dayNames,
                onSendSelectedDay = onDaySelected,
            )
            Spacer(modifier = Modifier.height(16.dp))
            // isNullOrEmpty covers both a missing list and an empty one; in either case neither
            // the professionals title nor the row is composed, and the block goes straight to the
            // spacer.
            if (!staffList.isNullOrEmpty()) {
                Text(
                    text = stringResource(R.string.txt_tab_professionals) + ":",
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = sectionTitleStyle(),
                )
                // The row content is built from the staff list, the same converted text colour and
                // onProfessionalClick, so the professional callback reaches the row only through
                // StaffRowContent.
                LazyRow(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp, bottom = 24.dp),
                    content = StaffRowContent(staffList, Color(textColor.toULong()), onProfessionalClick),
                )
            }
            // The spacer and divider are composed in every case, so every service block ends the
            // same way whether or not it has staff.
            Spacer(modifier = Modifier.height(8.dp))
            SectionDivider()
        }
    }
}
