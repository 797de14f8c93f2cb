// Stand-in for the data-binding runtime's DataBindingComponent (androidx.databinding, not served):
// the type of the component a binding is made with; the app's bindings use none (null).
package androidx.databinding;

public interface DataBindingComponent {
}
