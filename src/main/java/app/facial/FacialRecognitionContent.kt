/*
 * Draws the facial recognition settings screen: a title with a status icon, the stored face photo
 * in a circle under an overlay, and then either a reset prompt with a button or a waiting message.
 * All data is read from the view model's settingsRepository during composition: the photo URL
 * comes from personal data, and the reset rules come from member permissions. onNavConfigFace is
 * used in two ways: the reset button calls it, and an effect calls it on its own when no photo URL
 * is stored.
 */
package app.facial

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.exercise.ui.ImageOverlay
import app.exercise.ui.RecoverAccessTopBarConfig
import app.exercise.ui.TopAppBar
import app.facerecognition.FaceRecognitionSettingsViewModel
import app.ui.components.MediosToolButton
import app.util.DateUtils
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.proyecto.gymbody.tgcustom.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun Content(
    onBackPressed:()->Unit,
    onNavConfigFace:()->Unit,
    faceRecognitionViewModel: FaceRecognitionSettingsViewModel
) {
    // Read once so that the image overlay and the reset button share the same primary color.
    val primaryColor = faceRecognitionViewModel.settingsRepository.colors.primaryColor()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                RecoverAccessTopBarConfig(
                    title = stringResource(R.string.txt_id_facial),
                    hasNavigationIcon = true,
                    onClickNavigation = onBackPressed,
                    colorNav = colorResource(R.color.white)
                )
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues = paddingValues)
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
//          Titulo
            Row {
                // The title and the green check icon sit side by side with 8 dp between them, and
                // the icon is fixed rather than tied to whether a photo exists.
                Text(
                    text = stringResource(R.string.txt_facial_registry),
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleSmall
                )

                Spacer(modifier = Modifier.width(8.dp))

//            Estado Facial
                Icon(
                    painter = painterResource(R.drawable.ic_check_circle_green),
                    contentDescription = null,
                    tint = colorResource(R.color.status_green)
                )
            }

            Spacer(modifier = Modifier.height(32.dp))

//            Imagen Facial
            Box(
                modifier = Modifier
                    .size(227.dp)
                    .clip(CircleShape)
            ){
//                CargarImagen
                AsyncImage(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(10.dp)
                        .clip(CircleShape),
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(faceRecognitionViewModel.settingsRepository.getPersonalData().urlFacialRecognition ?: run{
                            // With no stored photo URL, this navigates to face setup once
                            // from an effect, and the placeholder drawable is shown.
                            LaunchedEffect(Unit) { onNavConfigFace() }
                            R.drawable.nofoto
                        })
                        .build(),
                    contentDescription = null
                )
                // Declared after AsyncImage, so the Box draws it on top of the photo, and the 227
                // dp circular clip of the Box bounds both.
                ImageOverlay(primaryColor)
            }

            Spacer(modifier = Modifier.height(32.dp))
//            Paramos la vida util de la nueva peticion de cambio de foto
            val boolUrlFacial = if (!faceRecognitionViewModel.settingsRepository.getMemberPermission().canMemberUpdateFacialRecognitionPhoto){
                faceRecognitionViewModel.settingsRepository.getMemberPermission().lastFacialRecognitionPhotoUpdate?.let {
                    // Both timestamps are parsed with the same pattern and the default locale, so
                    // they compare on equal terms. The current time arrives as a string from
                    // DateUtils.formatCurrentDate.
                    val currentDate = DateUtils.formatCurrentDate("yyyy-MM-dd'T'HH:mm:ss'Z'")
                    val now: Date = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                        .parse(currentDate)
                    // If the stored value does not match the pattern, parse throws. A null result
                    // fails the non-null assertion, so either case ends composition with an
                    // exception.
                    val lastUpdate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
                        .parse(it)!!
                    // The threshold passed is 720*60 = 43200, in whatever unit isTimeElapsed uses.
                    // For example, if updates are forbidden but lastUpdate is older than that
                    // threshold, this still yields true and the reset button appears.
                    DateUtils.isTimeElapsed(now, lastUpdate, 720*60)
                } ?: true
            } else {
                true
            }
            // True shows the reset explanation and a button that opens face setup through
            // onNavConfigFace. False shows only the waiting message, and this screen offers no way
            // to start setup.
            if (boolUrlFacial){
                Text(text = stringResource(R.string.txt_reset_facial_registry),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
                    style = MaterialTheme.typography.bodyLarge)
                Spacer(modifier = Modifier.height(16.dp))
                MediosToolButton(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    colorButton = primaryColor,
                    text = stringResource(R.string.btn_txt_reset_facial_registry),
                    material = true,
                    onClick = onNavConfigFace
                )
            }else{
                Text(text = stringResource(R.string.txt_reset_facial_msg),
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
                    style = MaterialTheme.typography.bodyLarge)
            }
        }
    }
}
