/*
 * Supplies preview fragments for a pager from a list that callers extend with addItems. d reports
 * the list size, t builds a PreviewFragment for the item at a position, and getItem returns that
 * item itself.
 */
package app.gallery;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.w_2;

import preview.PreviewFragment;

import com.zhihu.matisse.internal.entity.Item;

import java.util.ArrayList;
import java.util.List;

public class PreviewPagerAdapter extends w_2 {

    /**
     * Raw list of Item objects. getItem and t cast each entry, so any other type stored here fails
     * at that cast.
     */
    public ArrayList items = new ArrayList();


    public interface PagerListener {
    }

    public PreviewPagerAdapter(FragmentManager fm, PagerListener listener) {
        super(fm);
    }

    @Override
    public int d() {
        return items.size();
    }

    @Override
    public void o(ViewGroup container, int position, Object object) {
        super.o(container, position, object);
    }

    @Override
    public Fragment t(int position) {
        return PreviewFragment.newInstance((Item) items.get(position));
    }

    public void addItems(List list) {
        // Appends to the end, so existing positions keep their items.
        items.addAll(list);
    }

    public Item getItem(int position) {
        return (Item) items.get(position);
    }

}
