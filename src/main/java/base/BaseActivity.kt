/*
 * Sets up every screen's data-bound layout and activity-scoped view model in a fixed order in
 * onCreate: content view, lifecycle owner, both binding variables, then initContent and then
 * onLoadState. Subclasses pass in their layout id and view model class. They can use binding only
 * from initContent on, because it is assigned just before that call.
 */
package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * Binds the layout, hands the activity (variable 1) and its view model (variable 5) to it, then
 * lets the screen set up its content.
 */
abstract class BaseActivity<B : ViewDataBinding, VM : ViewModel>(
    private val layoutId: Int,
    private val viewModelClass: KClass<VM>
) : AppCompatActivity() {

    lateinit var binding: B

    /**
     * Created on first read, which is the setVariable call in onCreate; ViewModelProvider hands
     * back the same instance after a configuration change.
     */
    val viewModel: VM by lazy { ViewModelProvider(this)[viewModelClass.java] }

    /** Scrolls the screen back to the top; a screen that implements Callback is its own. */
    var scrollCallback: Callback? = this as? Callback

    interface Callback {
        fun scrollToTop()
    }

    fun setCallback(callback: Callback) {
        scrollCallback = callback
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.lifecycleOwner = this
        binding.setVariable(1, this)
        binding.setVariable(5, viewModel)
        initContent(savedInstanceState)
        onLoadState(savedInstanceState)
    }

    abstract fun initContent(savedInstanceState: Bundle?)

    abstract fun onLoadState(savedInstanceState: Bundle?)

    /** Keeps the toolbar's content below the status bar. */
    fun applyToolbarInsets(toolbar: Toolbar) {
        ViewCompat.setOnApplyWindowInsetsListener(toolbar) { view, insets ->
            view.setPadding(view.paddingLeft, insets.systemWindowInsetTop, view.paddingRight, view.paddingBottom)
            // Top padding is replaced rather than added to, so repeated inset passes don't stack;
            // returning the insets unconsumed lets other views still see them.
            insets
        }
    }
}
