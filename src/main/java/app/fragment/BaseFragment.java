/*
 * Base for fragments in which each subclass supplies getLayoutId and initViews. onCreateView
 * inflates the layout, wraps it in viewHolder and then calls initViews. A subclass that overrides
 * isEventBusEnabled to return true is registered with the default EventBus when its view is
 * created and unregistered in onDestroy.
 */
package app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lorberio.resimpl.skin.view.SkinViewHolder;
import com.lanleno.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import moodtracker.selfcare.habittracker.mentalhealth.R;

public abstract class BaseFragment extends Fragment {
    public SkinViewHolder viewHolder;

    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public boolean getUserVisibleHint() {
        return super.getUserVisibleHint();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // The layout is inflated with the host activity's inflater, not the inflater argument.
        View contentView = inflateContentView(LayoutInflater.from(activity), container);
        // viewHolder is assigned before initViews, so subclasses can use it there.
        viewHolder = new SkinViewHolder(contentView);
        // An empty click listener makes the root clickable, so it consumes touches instead of
        // letting them reach views underneath it.
        contentView.setOnClickListener(v -> {
        });
        initViews(contentView);

        View statusbar = contentView.findViewById(R.id.fragment_statusbar);
        if (statusbar != null) {
            boolean isBaseActivity = activity instanceof BaseActivity;
        }

        // The isRegistered check matters because EventBus throws on a duplicate register, and
        // onCreateView can run again for the same fragment instance when its view is recreated.
        if (isEventBusEnabled() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        // Unregistering happens in onDestroy rather than onDestroyView, matching the
        // once-per-instance registration guarded above.
        if (isEventBusEnabled()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    public View inflateContentView(LayoutInflater inflater, ViewGroup container) {
        int layoutResource = getLayoutId();
        return inflater.inflate(layoutResource, container, false);
    }

    public abstract void initViews(View contentView);

    public abstract int getLayoutId();
}
