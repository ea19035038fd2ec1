package androidx.databinding;

/**
 * Written by the data-binding compiler in an app: the project's binding adapters are all static,
 * so the component has no members.
 */
public interface DataBindingComponent {
}
