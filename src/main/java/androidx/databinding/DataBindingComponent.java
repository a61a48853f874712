package androidx.databinding;

/**
 * Generated into the app by the data binding compiler (one getter per @BindingAdapter class with
 * instance methods; the app has none): the runtime AAR compiles against it but leaves it out.
 */
public interface DataBindingComponent {
}
