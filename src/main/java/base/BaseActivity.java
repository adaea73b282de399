package base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.ViewDataBinding;

import com.britetro.spidertv.SpiderTvApp;

import java.lang.reflect.ParameterizedType;

/**
 * Shows the screen's layout, binds its view model under getBindingVariable() and injects the
 * screen before super.onCreate, so viewModelFactory is set when createViewModel runs.
 */
public abstract class BaseActivity<B extends ViewDataBinding, V extends BaseViewModel<?>> extends AppCompatActivity {

    private B viewDataBinding;

    public abstract int getBindingVariable();

    public abstract int getLayoutId();

    public abstract V createViewModel();

    public B getViewDataBinding() {
        return viewDataBinding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ((SpiderTvApp) getApplication()).inject(this);
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(root);
        viewDataBinding = createBinding(root);
        viewDataBinding.setVariable(getBindingVariable(), createViewModel());
    }

    // Binding convention: B, the activity's first type argument, has a public constructor B(View root).
    @SuppressWarnings("unchecked")
    private B createBinding(View root) {
        Class<B> bindingClass = (Class<B>) ((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        try {
            return bindingClass.getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
