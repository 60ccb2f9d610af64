/*
 * Reads a Compose screen under Robolectric by walking its semantics tree instead of going through
 * a view hierarchy of TextViews. nodes gathers the activity window's semantics nodes and those of
 * any window carrying the decor's token, each in depth-first order. texts and the two tap methods
 * build on that list. The tap methods stop at the first match that has a clickable ancestor, then
 * drain the main looper so the click's effects are visible to the caller.
 */
package com.lanleno;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.AccessibilityAction;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import org.robolectric.Shadows;

/** Reads and taps what a Compose screen shows, through its semantics tree (shared by the screen tests). */
final class ComposeScreen {
    /**
     * Runs only what is already queued on the main looper; unlike idleFor, it does not move the
     * clock forward.
     */
    static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches the whole view tree, so a Compose host nested anywhere in ordinary layouts is still
     * found.
     */
    static void collect(View v, List<SemanticsNode> out) {
        // Each Compose host adds its full unmerged semantics tree; its children are still visited
        // in case other views sit inside it.
        if (v instanceof ViewRootForTest) {
            collect(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Adds the node itself before its children, a pre-order walk, so earlier entries in out are
     * nearer the top of each tree.
     */
    static void collect(SemanticsNode node, List<SemanticsNode> out) {
        out.add(node);
        for (SemanticsNode child : node.getChildren()) {
            collect(child, out);
        }
    }

    /**
     * Joins all Text values with no separator, so "Save" and "All" read as "SaveAll"; a node
     * without Text gives "".
     */
    static String text(SemanticsNode node) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        StringBuilder sb = new StringBuilder();
        if (texts != null) {
            for (AnnotatedString s : texts) {
                sb.append(s.getText());
            }
        }
        return sb.toString();
    }

    /** The nodes of the activity's window, then of its popups (a menu's window carries the activity window's token). */
    static List<SemanticsNode> nodes(Activity activity) {
        List<SemanticsNode> nodes = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        collect(decor, nodes);
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            // The non-null check on the decor token keeps windows whose token is also null from
            // counting as this activity's popups before the decor is attached.
            if (root != decor && decor.getWindowToken() != null && ((WindowManager.LayoutParams) root.getLayoutParams()).token == decor.getWindowToken()) {
                collect(root, nodes);
            }
        }
        return nodes;
    }

    /** The Compose texts the activity shows. */
    static List<String> texts(Activity activity) {
        List<SemanticsNode> nodes = nodes(activity);
        List<String> out = new ArrayList<>();
        for (SemanticsNode node : nodes) {
            // Adds "" for nodes without text, so the list has exactly one entry per node, in the
            // same order as nodes().
            out.add(text(node));
        }
        return out;
    }

    /** Clicks the Compose node showing the text, or its nearest clickable parent (unless disabled). */
    static void tap(Activity activity, String label) {
        click(activity, label, false);
    }

    /** Clicks the Compose node described by the label (an icon button), or its nearest clickable parent. */
    static void tapDescribed(Activity activity, String label) {
        click(activity, label, true);
    }

    @SuppressWarnings("unchecked")
    private static void click(Activity activity, String label, boolean described) {
        List<SemanticsNode> nodes = nodes(activity);
        for (SemanticsNode node : nodes) {
            List<String> descriptions = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getContentDescription());
            // Both are exact, whole-string matches; a description only needs to be one of the
            // node's list.
            if (described ? descriptions != null && descriptions.contains(label) : label.equals(text(node))) {
                // Walks from the matched node up to the root and uses the first node that has
                // OnClick, so a label inside a button triggers that button.
                for (SemanticsNode n = node; n != null; n = n.getParent()) {
                    AccessibilityAction<Function0<Boolean>> click = SemanticsConfigurationKt.getOrNull(n.getConfig(), SemanticsActions.INSTANCE.getOnClick());
                    if (click != null) {
                        // A disabled control takes no tap, as under a finger.
                        if (!n.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())) {
                            click.getAction().invoke();
                        }
                        // Idles even when the click was skipped, and returns, so a disabled match
                        // stops the search here.
                        idle();
                        return;
                    }
                }
            }
        }
        // Reached when no node matches, or when no matching node has a clickable ancestor.
        throw new AssertionError("nothing shows " + label);
    }
}
