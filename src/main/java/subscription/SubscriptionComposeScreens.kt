/*
 * Builds the Compose UI for three subscription pages: a main page showing the plan, its status and
 * a feature list; a feedback page where the user ticks cancellation reasons; and a final page
 * offering keep or cancel. Each public screen wraps its content in SubscriptionPageScaffold, which
 * draws a top bar with a back button. Each screen then uses BoxWithConstraints to choose a
 * side-by-side Row when the space is wider than tall, and a stacked Column otherwise. All user
 * actions leave through callback parameters. The only state kept here is the feedback page's list
 * of selected reason ids and its tip flag, which toggleReason and the continue handlers change.
 */
package subscription

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import moodtracker.selfcare.habittracker.mentalhealth.R
import theme.DividerColor
import java.util.Locale

/**
 * Flips one reason id in the list: an id already present is removed and an absent one is appended,
 * so the list never holds duplicates and keeps tap order. Example: starting empty, toggling 2 then
 * 0 gives [2, 0]; toggling 2 again gives [0]. It is called with the snapshot list from
 * SubscriptionFeedbackScreen, so each change recomposes the rows that read that list.
 */
private fun toggleReason(
    reasons: MutableList<Int>,
    reason: Int
) {
    if (reasons.contains(reason)) {
        // The argument is an Int element of a MutableList<Int>, so Kotlin resolves this to removal
        // by value, not by index; removeAt would treat the id as a position.
        reasons.remove(reason)
    } else {
        reasons.add(reason)
    }
}

/**
 * Shows the heading and one row per reason, and the whole list scrolls when the rows exceed the
 * height the caller grants through modifier. It owns no selection: each row's checked state is
 * derived from selectedReasons during composition, and a tap passes the reason's id, not its
 * position, to onReasonSelected.
 */
@Composable
private fun FeedbackReasonList(
    reasons: List<FeedbackReason>,
    selectedReasons: List<Int>,
    onReasonSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        Text(
            text = stringResource(R.string.subscription_feedback_title),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Column(
            modifier = Modifier.padding(top = 26.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Rows follow the order of reasons. The contains call reads the state list, so every
            // row recomposes with the current selection after each toggle.
            reasons.forEach { reason ->
                FeedbackReasonRow(
                    textRes = reason.titleRes,
                    selected = selectedReasons.contains(reason.id),
                    onClick = { onReasonSelected(reason.id) },
                )
            }
        }
    }
}

/**
 * One checkbox line; both the row and its checkbox lead to the same onClick, so tapping the text
 * or the box toggles the same reason.
 */
@Composable
private fun FeedbackReasonRow(
    @StringRes textRes: Int,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Modifier order matters here: clip comes before background so the white fill gets rounded
    // corners, clickable follows so the ripple stays inside them, and padding comes last so the
    // inner space is part of the touch area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .background(Color.White)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onCheckedChange ignores the new value and just calls onClick. The caller toggles the
        // list, and checked then follows that list on the next recomposition rather than keeping
        // checkbox-local state.
        Checkbox(
            checked = selected,
            onCheckedChange = { onClick() },
            colors = CheckboxDefaults.colors(
                checkedColor = MaterialTheme.colorScheme.primary,
                uncheckedColor = MaterialTheme.colorScheme.outline,
            ),
        )
        Text(
            text = stringResource(textRes),
            modifier = Modifier.padding(start = 8.dp),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 14.sp,
            lineHeight = 19.sp,
        )
    }
}

/**
 * Closing title, description and illustration, scrollable so that a short landscape height does
 * not cut off the image.
 */
@Composable
private fun FinalMessage(
    @DrawableRes imageRes: Int,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.subscription_final_title),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            text = stringResource(R.string.subscription_final_description),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 28.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
            lineHeight = 20.sp,
        )
        // widthIn caps the width limit at 248dp before fillMaxWidth takes 72 percent of that
        // limit. So the image is at most about 179dp wide and, through the 1.13 ratio, about 158dp
        // tall. In a 200dp column it is 144dp wide and about 127dp tall.
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = null,
            modifier = Modifier
                .padding(top = 40.dp)
                .widthIn(max = 248.dp)
                .fillMaxWidth(0.72f)
                .aspectRatio(1.13f),
        )
    }
}

/**
 * Primary and secondary buttons shared by the feedback and final pages. The caller chooses the
 * labels and callbacks, and keepEnabled only decides whether the tip line above the buttons is
 * drawn.
 */
@Composable
private fun SubscriptionBottomActions(
    keepEnabled: Boolean,
    @StringRes keepRes: Int,
    @StringRes continueRes: Int,
    onKeep: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (keepEnabled) {
            // Uses a literal color instead of a theme color, so the tip does not change with the
            // color scheme.
            Text(
                text = stringResource(R.string.subscription_feedback_tip),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 10.dp),
                color = Color(0xFFD70015),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
            )
        }

        Button(
            onClick = onKeep,
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            shape = RoundedCornerShape(24.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.primary),
        ) {
            // Labels are uppercased with Locale.ROOT so the result does not depend on device
            // locale rules, such as the Turkish dotted i. A single line with ellipsis keeps the
            // text within the fixed 48dp button height.
            Text(
                text = stringResource(keepRes).uppercase(Locale.ROOT),
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
        // Secondary action bound to onContinue; the final page passes its cancel callback into
        // this slot.
        TextButton(
            onClick = onContinue,
            modifier = Modifier.padding(top = 4.dp),
        ) {
            Text(
                text = stringResource(continueRes).uppercase(Locale.ROOT),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
}

/**
 * One benefit line: a check icon tinted with primary, then text drawn at 78 percent opacity of
 * onBackground.
 */
@Composable
private fun SubscriptionFeatureRow(
    @StringRes textRes: Int,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 2.dp, vertical = 3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.settings_subs_ic_done),
            contentDescription = null,
            modifier = Modifier.size(width = 17.dp, height = 12.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Text(
            text = stringResource(textRes),
            modifier = Modifier.padding(start = 14.dp),
            color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.78f),
            fontSize = 14.sp,
            lineHeight = 19.sp,
        )
    }
}

/**
 * Emits a heading row and a list column without a wrapper of its own, so it relies on the calling
 * Column to stack them vertically.
 */
@Composable
private fun SubscriptionFeatureSection(
    featureTitleResIds: List<Int>,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 28.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The two 1dp lines have equal weight and split the leftover width evenly. This keeps the
        // title centered between them at any length up to its two-line limit.
        Box(
            modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .background(DividerColor),
        )
        Text(
            text = stringResource(R.string.subscription_feature_title),
            modifier = Modifier.padding(horizontal = 16.dp),
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
        Box(
            modifier = Modifier
                .weight(1f)
                .height(1.dp)
                .background(DividerColor),
        )
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 14.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // An empty featureTitleResIds leaves only the heading with its divider lines.
        featureTitleResIds.forEach { titleRes ->
            SubscriptionFeatureRow(textRes = titleRes)
        }
    }
}

/**
 * Holds the feedback page's state above BoxWithConstraints, so switching between the wide and tall
 * layouts keeps the ticked reasons and the tip flag. onContinue receives the selected ids in tap
 * order, or an empty array when none are ticked. onKeep is passed through unchanged.
 */
@Composable
fun SubscriptionFeedbackScreen(
    onBack: () -> Unit,
    onKeep: () -> Unit,
    onContinue: (IntArray) -> Unit,
) {
    // Built once while this screen stays in composition; its ids, 0 to 5, are the values that
    // onContinue reports.
    val reasons = remember { feedbackReasons() }
    val selectedReasons = remember { mutableStateListOf<Int>() }
    // Becomes true only when Continue is pressed with nothing selected, which shows the tip in
    // SubscriptionBottomActions. Any later toggle sets it back to false.
    var keepEnabled by remember { mutableStateOf(false) }

    SubscriptionPageScaffold(
        titleRes = R.string.subscription_cancel,
        onBack = onBack,
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // Equal width and height counts as tall. Example: an 800 by 400 dp area picks the Row,
            // while 400 by 800 picks the Column. Each branch has its own scroll state, so the
            // scroll position resets when the layout flips.
            if (maxWidth > maxHeight) {
                // Wide layout: reasons and actions side by side
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 28.dp, vertical = 18.dp),
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                ) {
                    // The width left after 56dp of padding and 24dp of spacing is split 1 : 0.75.
                    // Example: an 800dp width leaves 720dp, giving the list about 411dp and the
                    // actions about 309dp.
                    FeedbackReasonList(
                        reasons = reasons,
                        selectedReasons = selectedReasons,
                        onReasonSelected = { reason ->
                            toggleReason(selectedReasons, reason)
                            keepEnabled = false
                        },
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                    )
                    SubscriptionBottomActions(
                        keepEnabled = keepEnabled,
                        keepRes = R.string.subscription_keep,
                        continueRes = R.string.common_continue,
                        onKeep = onKeep,
                        onContinue = {
                            // Without a selection the tip is shown and an empty selection is reported
                            if (selectedReasons.isEmpty()) {
                                keepEnabled = true
                                // The empty array still reaches the caller, so showing the tip and
                                // reporting the empty selection happen in the same tap.
                                onContinue(IntArray(0))
                            } else {
                                onContinue(selectedReasons.toIntArray())
                            }
                        },
                        modifier = Modifier
                            .weight(0.75f)
                            .align(Alignment.CenterVertically),
                    )
                }
            } else {
                Column(modifier = Modifier.fillMaxSize()) {
                    // Weight 1f gives the list all the height left once the actions are measured
                    // at their natural height; the list scrolls within that space.
                    FeedbackReasonList(
                        reasons = reasons,
                        selectedReasons = selectedReasons,
                        onReasonSelected = { reason ->
                            toggleReason(selectedReasons, reason)
                            keepEnabled = false
                        },
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 18.dp, vertical = 24.dp),
                    )
                    // Same continue logic as the wide branch; a change to one branch must be
                    // repeated in the other.
                    SubscriptionBottomActions(
                        keepEnabled = keepEnabled,
                        keepRes = R.string.subscription_keep,
                        continueRes = R.string.common_continue,
                        onKeep = onKeep,
                        onContinue = {
                            if (selectedReasons.isEmpty()) {
                                keepEnabled = true
                                onContinue(IntArray(0))
                            } else {
                                onContinue(selectedReasons.toIntArray())
                            }
                        },
                        modifier = Modifier.padding(horizontal = 18.dp),
                    )
                }
            }
        }
    }
}

/**
 * Stateless last page: the message and image sit beside or above the shared buttons. The tip is
 * always off, and the secondary button is labelled and wired as cancel.
 */
@Composable
fun SubscriptionFinalScreen(
    @DrawableRes imageRes: Int,
    onBack: () -> Unit,
    onKeep: () -> Unit,
    onCancel: () -> Unit,
) {
    SubscriptionPageScaffold(
        titleRes = R.string.subscription_cancel,
        onBack = onBack,
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            // Uses the same wide-or-tall rule and the same 1 : 0.75 split as the feedback page, so
            // both pages line up.
            if (maxWidth > maxHeight) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 28.dp, vertical = 18.dp),
                    horizontalArrangement = Arrangement.spacedBy(24.dp),
                ) {
                    FinalMessage(
                        imageRes = imageRes,
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxHeight(),
                    )
                    SubscriptionBottomActions(
                        keepEnabled = false,
                        keepRes = R.string.subscription_keep,
                        continueRes = R.string.subscription_cancel,
                        onKeep = onKeep,
                        onContinue = onCancel,
                        modifier = Modifier
                            .weight(0.75f)
                            .align(Alignment.CenterVertically),
                    )
                }
            } else {
                Column(modifier = Modifier.fillMaxSize()) {
                    FinalMessage(
                        imageRes = imageRes,
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 18.dp, vertical = 24.dp),
                    )
                    SubscriptionBottomActions(
                        keepEnabled = false,
                        keepRes = R.string.subscription_keep,
                        continueRes = R.string.subscription_cancel,
                        onKeep = onKeep,
                        onContinue = onCancel,
                        modifier = Modifier.padding(horizontal = 18.dp),
                    )
                }
            }
        }
    }
}

/**
 * Shows the plan image, status card, feature list and a small text action, all taken from a
 * SubscriptionState; it keeps no state of its own. In both layouts the text action calls
 * onSubscribe.
 */
@Composable
fun SubscriptionMainScreen(
    state: SubscriptionState,
    onBack: () -> Unit,
    onSubscribe: () -> Unit,
) {
    SubscriptionPageScaffold(
        titleRes = R.string.subscription_title,
        onBack = onBack,
    ) {
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            if (maxWidth > maxHeight) {
                // After the 18dp spacing, the columns split the width 0.9 : 1.1, so the feature
                // list gets 55 percent. Each column scrolls on its own.
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 28.dp, vertical = 18.dp),
                    horizontalArrangement = Arrangement.spacedBy(18.dp),
                ) {
                    Column(
                        modifier = Modifier
                            .weight(0.9f)
                            .fillMaxHeight()
                            .verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        SubscriptionHero(state)
                        // In this layout the action sits between the hero and the status card; in
                        // the tall layout it comes last.
                        SubscriptionSmallAction(
                            textRes = R.string.subscription_cancel,
                            modifier = Modifier.padding(top = 4.dp, bottom = 4.dp),
                            onClick = onSubscribe,
                        )
                        SubscriptionStatusCard(state)
                    }
                    Column(
                        modifier = Modifier
                            .weight(1.1f)
                            .fillMaxHeight()
                            .verticalScroll(rememberScrollState()),
                    ) {
                        SubscriptionFeatureSection(
                            featureTitleResIds = state.featureTitleResIds,
                        )
                    }
                }
            } else {
                // Padding is applied after verticalScroll, so it pads the scrolled content and
                // moves with it, rather than framing the viewport.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 16.dp, vertical = 18.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    SubscriptionHero(state)
                    SubscriptionStatusCard(state)
                    SubscriptionFeatureSection(
                        featureTitleResIds = state.featureTitleResIds,
                    )
                    SubscriptionSmallAction(
                        textRes = R.string.subscription_cancel,
                        modifier = Modifier.padding(top = 26.dp, bottom = 32.dp),
                        onClick = onSubscribe,
                    )
                }
            }
        }
    }
}

/**
 * Frame for all three pages: theme background, then the top bar, then a box holding the page
 * content.
 */
@Composable
private fun SubscriptionPageScaffold(
    @StringRes titleRes: Int,
    onBack: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Background comes before the system bar insets padding, so the color also fills the area
    // behind the status and navigation bars, while the bar and content stay clear of them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        SubscriptionTopBar(titleRes = titleRes, onBack = onBack)
        // The Column measures the 56dp bar first, so fillMaxSize here takes only the height left
        // below it. That height is what BoxWithConstraints in each screen sees as maxHeight.
        Box(modifier = Modifier.fillMaxSize()) {
            content()
        }
    }
}

/**
 * Same uppercase, single-line style as the secondary button in SubscriptionBottomActions, used on
 * its own on the main page.
 */
@Composable
private fun SubscriptionSmallAction(
    @StringRes textRes: Int,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
    ) {
        Text(
            text = stringResource(textRes).uppercase(Locale.ROOT),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * The top padding comes before clip and background, so it acts as a margin outside the tinted box,
 * while the last padding sits inside it. The tint is primary at 8 percent opacity.
 */
@Composable
private fun SubscriptionStatusCard(state: SubscriptionState) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(MaterialTheme.colorScheme.primary.copy(alpha = 0.08f))
            .padding(horizontal = 20.dp, vertical = 14.dp),
    ) {
        Text(
            text = state.statusText,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = state.proText,
            modifier = Modifier.padding(top = 4.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
            lineHeight = 16.sp,
        )
    }
}

/**
 * Emits the image and headline directly, so their stacking and centering come from the caller's
 * Column. state.selectedPlan is used as a drawable resource id. The image is at most 280 times
 * 0.78, about 218dp, wide, and about 125dp tall from the 1.75 ratio.
 */
@Composable
fun SubscriptionHero(state: SubscriptionState) {
    Image(
        painter = painterResource(id = state.selectedPlan),
        contentDescription = null,
        modifier = Modifier
            .widthIn(max = 280.dp)
            .fillMaxWidth(0.78f)
            .aspectRatio(1.75f),
    )
    Text(
        text = state.activeText,
        modifier = Modifier.padding(top = 14.dp),
        color = MaterialTheme.colorScheme.onBackground,
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
    )
}

/**
 * A fixed 56dp bar in the primary color, with the back button on the left and a centered title.
 */
@Composable
private fun SubscriptionTopBar(@StringRes titleRes: Int, onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(MaterialTheme.colorScheme.primary)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(onClick = onBack) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null,
            )
        }
        // The 48dp end padding matches the back button's width, so the weighted title centers on
        // the whole bar rather than on the space after the button.
        Text(
            text = stringResource(titleRes),
            modifier = Modifier
                .weight(1f)
                .padding(end = 48.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Fixed catalogue of reasons: the first argument is the id used by selection and by onContinue,
 * and the second is the text shown. Ids must stay unique, because toggleReason and the rows match
 * reasons by id.
 */
private fun feedbackReasons(): List<FeedbackReason> {
    return listOf(
        FeedbackReason(0, R.string.subscription_reason_features_below_expectation),
        FeedbackReason(1, R.string.subscription_reason_features_not_used_often),
        FeedbackReason(2, R.string.subscription_reason_price_too_high),
        FeedbackReason(3, R.string.subscription_reason_app_performance),
        FeedbackReason(4, R.string.subscription_reason_purchased_by_mistake),
        FeedbackReason(5, R.string.subscription_reason_no_longer_use_app),
    )
}
