/*
 * Robolectric tests of the tool details screen. Most tests open ToolDetailsActivity with an
 * AiKitModel in the AiKit extra, then check the texts and visibility in its binding and the
 * activities that taps start. Started intents are read through the activity's shadow, where
 * nextStartedActivity returns each one once and null when none is left. One test drives
 * ToolItemAdapter directly, without an activity.
 */
package com.talsania.aichat.activity

import adapter.ToolItemAdapter
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.talsania.aichat.R
import listener.ItemClickListener
import model.AiKitModel
import model.CategoryItem
import model.SecondaryItem
import model.TertiaryItem
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The Robolectric runner supplies Android classes and resources on the JVM, so layouts inflate and
 * clicks run without a device.
 */
@RunWith(RobolectricTestRunner::class)
class ToolDetailsActivityTest {

    /**
     * setup() runs create, start and resume, so the binding and the laid-out lists are ready when
     * the activity is returned.
     */
    private fun open(model: AiKitModel) = Robolectric.buildActivity(
        ToolDetailsActivity::class.java, Intent().putExtra("AiKit", model)
    ).setup().get()

    /**
     * A complete record with subtitleStatus "1", reused by most tests and changed with apply.
     */
    private fun chatHelper() = AiKitModel(
        id = "1", name = "Chat Helper", subtitleStatus = "1", subtitle = "Writes replies",
        description = "Answers questions", link = "https://example.org/chat"
    )

    /**
     * Joins the texts of the rows now attached to the list with ", ", so rows Writing and Coding
     * give "Writing, Coding". It reads child views, so it depends on layout having run during
     * setup.
     */
    private fun texts(list: RecyclerView) = (0 until list.childCount).joinToString { (list.getChildAt(it) as TextView).text }

    @Test
    fun opensTool() {
        val binding = open(chatHelper()).getBinding()
        assertEquals("Chat Helper", binding.toolbar.txtTitle.text)
        // The title colour must match the textcolor resource as resolved in the view's context.
        assertEquals(binding.root.context.getColor(R.color.textcolor), binding.toolbar.txtTitle.currentTextColor)
        assertEquals("Chat Helper", binding.txtName.text)
        assertEquals(View.VISIBLE, binding.txtSubtitle.visibility)
        assertEquals("Writes replies", binding.txtSubtitle.text)
        assertEquals(View.VISIBLE, binding.txtDescription.visibility)
        assertEquals("Answers questions", binding.txtDescription.text)
        assertNotNull(binding.toolbar.btnBack.drawable)
        // A thumbnail is expected for id "1", while opensToolWithoutThumbnail expects none for id
        // "2".
        assertNotNull(binding.imgThumb.drawable)
    }

    @Test
    fun hidesBlankFields() {
        // Three hiding rules in one record: a blank name, subtitleStatus "0" even with subtitle
        // text, and the literal string "null" as description must each give GONE.
        var binding = open(AiKitModel(id = "1", name = " ", subtitleStatus = "0", subtitle = "Writes replies", description = "null")).getBinding()
        assertEquals(View.GONE, binding.txtName.visibility)
        assertEquals(View.GONE, binding.txtSubtitle.visibility)
        assertEquals(View.GONE, binding.txtDescription.visibility)
        // A description of only whitespace must be hidden too.
        binding = open(AiKitModel(id = "1", description = " ")).getBinding()
        assertEquals(View.GONE, binding.txtDescription.visibility)
    }

    @Test
    fun opensToolWithoutThumbnail() {
        val tool = chatHelper().apply { id = "2"; categoryStatus = "1"; categoryItems = listOf(CategoryItem("c1", "Writing")) }
        val activity = open(tool)
        // The missing thumbnail must not affect the rest: the category list still fills and Visit
        // still starts an activity.
        assertNull(activity.getBinding().imgThumb.drawable)
        assertEquals("Writing", texts(activity.getBinding().rvCategory))
        activity.getBinding().btnVisit.performClick()
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun showsSections() {
        val tool = chatHelper().apply {
            secondaryStatus = "1"; secondaryItems = listOf(SecondaryItem("s1", "Drafts"))
            categoryStatus = "1"; categoryItems = listOf(CategoryItem("c1", "Writing"), CategoryItem("c2", "Coding"))
            tertiaryStatus = "1"; tertiaryItems = listOf(TertiaryItem("t1", "Images"), TertiaryItem("t2", "Audio"))
        }
        val binding = open(tool).getBinding()
        assertEquals(View.VISIBLE, binding.layoutCategory.visibility)
        assertEquals("Writing, Coding", texts(binding.rvCategory))
        // The category list is expected to use a staggered grid with three spans.
        assertEquals(3, (binding.rvCategory.layoutManager as StaggeredGridLayoutManager).spanCount)
        assertEquals(View.VISIBLE, binding.layoutSecondary.visibility)
        assertEquals("Drafts", texts(binding.rvSecondary))
        assertEquals(View.VISIBLE, binding.layoutTertiary.visibility)
        assertEquals("Images, Audio", texts(binding.rvTertiary))
    }

    @Test
    fun hidesSections() {
        val tool = chatHelper().apply {
            secondaryStatus = "0"; secondaryItems = listOf(SecondaryItem("s1", "Drafts"))
            // An empty list must hide its section even when the status is "1", and status "0" must
            // hide secondary even though it has an item.
            categoryStatus = "1"; categoryItems = listOf()
            tertiaryStatus = "1"; tertiaryItems = listOf()
        }
        val binding = open(tool).getBinding()
        assertEquals(View.GONE, binding.layoutSecondary.visibility)
        assertEquals(View.GONE, binding.layoutCategory.visibility)
        assertEquals(View.GONE, binding.layoutTertiary.visibility)
    }

    @Test
    fun tappingItemHandsItOn() {
        var tapped = ""
        val listener = object : ItemClickListener {
            override fun onItemClick(id: String, name: String) { tapped = "$id $name" }
        }
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // With null secondary items, the flattened list is [c1 Writing, t1 Images], so position 1
        // is the tertiary item.
        val adapter = ToolItemAdapter(parent.context, listOf(CategoryItem("c1", "Writing")), null, listOf(TertiaryItem("t1", "Images")), listener)
        val holder = adapter.createViewHolder(parent, 0)
        // createViewHolder and bindViewHolder are the adapter's public wrappers around
        // onCreateViewHolder and onBindViewHolder, so no RecyclerView is needed.
        adapter.bindViewHolder(holder, 1)
        // The row's root is the TextView that holds the click listener, so clicking itemView
        // reaches it.
        holder.itemView.performClick()
        assertEquals("t1 Images", tapped)
    }

    @Test
    fun visitOpensLink() {
        val activity = open(chatHelper())
        activity.getBinding().btnVisit.performClick()
        val visit = shadowOf(activity).nextStartedActivity
        assertEquals(WebDirectActivity::class.java.name, visit.component!!.className)
        // Starting WebDirectActivity from the captured intent checks that its extras reach the
        // page title and the WebView.
        val web = Robolectric.buildActivity(WebDirectActivity::class.java, visit).setup().get()
        assertEquals("Chat Helper", web.title)
        // WebDirectActivity makes the WebView its content view, so it is the only child of
        // android.R.id.content.
        val webView = web.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView
        assertEquals("https://example.org/chat", shadowOf(webView).lastLoadedUrl)
        activity.getBinding().imgThumb.performClick()
        // filterEquals compares action, data, type, component and categories but not extras, so
        // the thumbnail tap must start the same kind of intent as Visit.
        assertTrue(visit.filterEquals(shadowOf(activity).nextStartedActivity))
    }

    @Test
    fun blankLinkVisitsNothing() {
        val activity = open(chatHelper().apply { link = " " })
        activity.getBinding().btnVisit.performClick()
        // A link of only whitespace must start nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun shareOffersText() {
        val activity = open(chatHelper())
        activity.getBinding().btnShare.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE))
        // The SEND intent is nested in the chooser under EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("Chat Helper", send.getStringExtra(Intent.EXTRA_SUBJECT))
        // The expected text is the description, a newline, then the link.
        assertEquals("Answers questions\nhttps://example.org/chat", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun backOpensHome() {
        // Both the toolbar back button and system back must open HomeActivity and finish. Each
        // press gets a new activity because the previous one is already finishing.
        for (press in listOf<(ToolDetailsActivity) -> Unit>({ it.getBinding().toolbar.btnBack.performClick() }, { it.onBackPressed() })) {
            val activity = open(chatHelper())
            press(activity)
            assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            assertTrue(activity.isFinishing)
        }
    }
}
