/* Stand-in for the data-binding runtime (com.android.databinding:library, not served), written from this app's calls. */
package android.databinding;

/** Per-binding component passed through inflate/bind; the app defines no members on it. */
public interface DataBindingComponent {
}
