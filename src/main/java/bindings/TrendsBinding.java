package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.britetro.spidertv.R;

/**
 * Binding of activity_trends: the trends grid, which the activity fills itself.
 */
public class TrendsBinding extends ViewDataBinding {

    public final RecyclerView recyclerView;

    public TrendsBinding(View root) {
        super(root);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return true;
    }
}
