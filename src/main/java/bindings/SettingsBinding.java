package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.britetro.spidertv.R;
import com.google.android.material.navigation.NavigationView;

/**
 * activity_settings: the menu and the fragment container. The layout binds nothing of the view
 * model; the fragments reach it themselves.
 */
public class SettingsBinding extends ViewDataBinding {

    public final NavigationView navigationView;

    public SettingsBinding(View root) {
        super(root);
        navigationView = root.findViewById(R.id.navigation_view);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
