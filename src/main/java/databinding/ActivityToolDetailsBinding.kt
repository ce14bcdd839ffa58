/*
 * Binds the tool details layout: inflate creates the activity_tool_details view without a parent,
 * and every property looks up its view by id once, while the binding is constructed. The toolbar
 * is wrapped in its own binding, whose lookups search only inside the toolbar view.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.talsania.aichat.R

/**
 * The private constructor leaves inflate as the only way to build one; property initializers run
 * after rootView is set, so view() can use it.
 */
class ActivityToolDetailsBinding private constructor(private val rootView: View) : ViewBinding {
    val toolbar = LayoutToolbarBinding(view(R.id.toolbar))
    val adContainer: FrameLayout = view(R.id.adContainer)
    val imgThumb: ImageView = view(R.id.imgThumb)
    val txtName: TextView = view(R.id.txtName)
    val txtSubtitle: TextView = view(R.id.txtSubtitle)
    val txtDescription: TextView = view(R.id.txtDescription)
    val btnVisit: Button = view(R.id.btnVisit)
    val btnShare: Button = view(R.id.btnShare)
    val layoutSecondary: FrameLayout = view(R.id.layoutSecondary)
    val rvSecondary: RecyclerView = view(R.id.rvSecondary)
    val layoutCategory: FrameLayout = view(R.id.layoutCategory)
    val rvCategory: RecyclerView = view(R.id.rvCategory)
    val layoutTertiary: FrameLayout = view(R.id.layoutTertiary)
    val rvTertiary: RecyclerView = view(R.id.rvTertiary)

    override fun getRoot(): View = rootView

    /**
     * T is inferred from each property's declared type; a missing id makes !! throw a
     * NullPointerException, and a view of the wrong type fails the cast, both during construction.
     */
    private fun <T : View> view(id: Int): T = rootView.findViewById(id)!!

    companion object {
        /**
         * With a null parent, the layout params of the layout's root are not applied until
         * setContentView attaches it.
         */
        fun inflate(inflater: LayoutInflater) =
            ActivityToolDetailsBinding(inflater.inflate(R.layout.activity_tool_details, null, false))
    }
}

/**
 * The view passed in must contain btnBack and txtTitle, or construction throws.
 */
class LayoutToolbarBinding(private val rootView: View) : ViewBinding {
    val btnBack: ImageButton = rootView.findViewById(R.id.btnBack)!!
    val txtTitle: TextView = rootView.findViewById(R.id.txtTitle)!!

    override fun getRoot(): View = rootView
}
