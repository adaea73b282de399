package navigator;

/**
 * What a settings host gives its fragments: it hands each fragment its dependencies.
 */
public interface FragmentNavigatorProvider<T> {
    void inject(T fragment);
}
