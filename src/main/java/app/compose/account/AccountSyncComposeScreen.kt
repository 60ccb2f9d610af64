/*
 * Builds the account sync settings screen in Compose: a top bar with a back button over a
 * scrollable column holding a Google Drive card and a sync action row. accountSyncScreenContent is
 * the public entry point; it hands the state and callbacks to AccountSyncScreen, which lays out
 * the pieces. Each row resolves its text through resolveText, which prefers a supplied string over
 * a string resource id. The Drive card keeps a remembered open/closed flag that is passed to small
 * helpers, which read or write it for the dropdown menu.
 */
package app.compose.account

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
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

/**
 * Shows the Drive icon, a fixed title and a caller-supplied status line. Tapping anywhere on the
 * row calls onClick whether or not enabled is set. When enabled is true, a chevron button also
 * appears; it opens a one-item dropdown that runs onMenuAction. When enabled is false, the chevron
 * and its menu are not composed at all.
 */
@Composable
fun GoogleDriveCard(
    text: String,
    enabled: Boolean,
    onClick: () -> Unit,
    onMenuAction: () -> Unit
) {
    // The menu flag lives in this composable and is passed down by reference, so the open, close
    // and dismiss helpers all change the same state and trigger recomposition.
    val menuOpen = remember { mutableStateOf(false) }
    // Clip comes before background and clickable, so both the white fill and the ripple follow the
    // 18dp rounded corners. Padding comes last, so it sits inside the touch area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(Color.White)
            .clickable(onClick = onClick)
            .padding(start = 20.dp, top = 20.dp, end = 8.dp, bottom = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colorScheme.secondaryContainer),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.sync_ic_googledrive),
                contentDescription = null,
                modifier = Modifier.size(42.dp)
            )
        }
        // weight(1f) lets the text column take whatever width the icon and chevron leave, so long
        // status text is ellipsized rather than pushing the chevron off the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp, end = 8.dp),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(R.string.google_drive),
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Text(
                text = text,
                modifier = Modifier.padding(top = 5.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
        if (enabled) {
            Box {
                // The chevron opens the menu instead of calling onClick. Its own click is handled
                // here, so a tap on it is not passed to the row's clickable.
                IconButton(onClick = { openMenu(menuOpen) }) {
                    Icon(
                        imageVector = Icons.Default.ChevronRight,
                        contentDescription = null
                    )
                }
                // The Box around the button and the menu anchors the dropdown to the chevron's
                // position. Both a tap outside the menu and the back key route to closeMenu.
                DropdownMenu(
                    expanded = isMenuOpen(menuOpen),
                    onDismissRequest = { closeMenu(menuOpen) },
                    modifier = Modifier.background(MaterialTheme.colorScheme.surface)
                ) {
                    GoogleDriveMenuContent(onAction = onMenuAction, menuOpen = menuOpen)
                }
            }
        }
    }
}

private fun openMenu(menuOpen: MutableState<Boolean>) {
    setMenuOpen(menuOpen, true)
}

private fun closeMenu(menuOpen: MutableState<Boolean>) {
    setMenuOpen(menuOpen, false)
}

@Composable
private fun GoogleDriveMenuContent(
    onAction: () -> Unit,
    menuOpen: MutableState<Boolean>
) {
    // Clears the menu flag before running the action, so the menu is already set to close even if
    // the action navigates away or changes the screen's state.
    DropdownMenuItem(
        text = { Text(text = stringResource(R.string.sign_out)) },
        onClick = { dismissMenuAndRun(menuOpen, onAction) }
    )
}

private fun dismissMenuAndRun(
    menuOpen: MutableState<Boolean>,
    action: () -> Unit
) {
    setMenuOpen(menuOpen, false)
    action()
}

private fun isMenuOpen(menuOpen: MutableState<Boolean>): Boolean {
    return menuOpen.value
}

private fun setMenuOpen(menuOpen: MutableState<Boolean>, open: Boolean) {
    menuOpen.value = open
}

/**
 * Draws a title and a subtitle with a thin divider below them. When enabled is false, clicks are
 * ignored and the whole block, divider included, is drawn at 42% opacity.
 */
@Composable
fun AccountSyncActionRow(
    title: String,
    subtitle: String,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(18.dp))
            .background(Color.White)
            .clickable(enabled = enabled, onClick = onClick)
            .alpha(if (enabled) 1f else 0.42f)
            .padding(20.dp)
    ) {
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            text = subtitle,
            modifier = Modifier.padding(top = 5.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // Divider line below the texts
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp)
                .height(0.5.dp)
                .background(DividerColor)
        )
    }
}

/**
 * Public wrapper that forwards every argument unchanged to the private AccountSyncScreen.
 */
@Composable
fun accountSyncScreenContent(
    state: AccountSyncState,
    onBack: () -> Unit,
    onDriveClick: () -> Unit,
    onSyncClick: () -> Unit,
    onDriveMenuAction: () -> Unit
) {
    AccountSyncScreen(
        state = state,
        onBack = onBack,
        onDriveClick = onDriveClick,
        onSyncClick = onSyncClick,
        onDriveMenuAction = onDriveMenuAction
    )
}

@Composable
private fun AccountSyncScreen(
    state: AccountSyncState,
    onBack: () -> Unit,
    onDriveClick: () -> Unit,
    onSyncClick: () -> Unit,
    onDriveMenuAction: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .windowInsetsPadding(WindowInsets.systemBars)
    ) {
        AccountSyncTopBar(onBack = onBack)
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopCenter
        ) {
            // widthIn comes before fillMaxWidth, so the column fills the width only up to 720dp
            // and is centered by the Box on wider screens. Scroll is applied before padding, so
            // the 16dp margin scrolls along with the cards.
            Column(
                modifier = Modifier
                    .widthIn(max = 720.dp)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                GoogleDriveCard(
                    text = resolveText(state.driveText, state.driveResId),
                    enabled = state.driveEnabled,
                    onClick = onDriveClick,
                    onMenuAction = onDriveMenuAction
                )
                AccountSyncActionRow(
                    title = stringResource(R.string.sync_record),
                    subtitle = resolveText(state.syncText, state.syncResId),
                    enabled = state.syncEnabled,
                    onClick = onSyncClick
                )
            }
        }
    }
}

@Composable
private fun AccountSyncTopBar(onBack: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(MaterialTheme.colorScheme.primary)
            .padding(horizontal = 4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = onBack) {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = null
            )
        }
        // weight(1f) takes the space to the right of the back button, and the 48dp end padding
        // offsets that button on the left, so the centered title lines up with the middle of the
        // bar.
        Text(
            text = stringResource(R.string.settings_account_sync),
            modifier = Modifier
                .weight(1f)
                .padding(end = 48.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun resolveText(text: String?, resId: Int): String {
    return when {
        !text.isNullOrEmpty() -> text
        resId != 0 -> stringResource(resId)
        else -> ""
    }
}
