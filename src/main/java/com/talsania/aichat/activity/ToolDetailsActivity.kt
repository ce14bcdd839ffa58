/*
 * Shows the details screen for one tool, passed in the launching intent as a serialized AiKitModel
 * under the key "AiKit". onCreate reads that model first, then sets up the toolbar and ads, then
 * shows or hides the name, subtitle, description, an asset thumbnail and three item grids
 * according to the model's status flags and lists. Each grid gets a ToolItemAdapter built from
 * that section's list plus the activity's other two list fields. The buttons open the tool's link
 * in WebDirectActivity or share it, and back navigation goes to HomeActivity once the ad manager
 * lets it run.
 */
package com.talsania.aichat.activity

import adapter.ToolItemAdapter
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.talsania.aichat.R
import com.talsania.aichat.ads.AdsManager
import com.bumptech.glide.Glide
import databinding.ActivityToolDetailsBinding
import java.io.IOException
import listener.ItemClickListener
import model.AiKitModel
import model.CategoryItem
import model.SecondaryItem
import model.TertiaryItem
import resources.DrawableResources

class ToolDetailsActivity : BaseActivity<ActivityToolDetailsBinding>() {

    /**
     * Replaced in onCreate before any other method reads it, so the default instance is never
     * shown.
     */
    private var aiKit: AiKitModel = AiKitModel()
    /**
     * These three fields stay empty lists in this class; each grid's adapter receives them in the
     * slots for the sections it does not display.
     */
    private var secondaryItems: List<SecondaryItem> = ArrayList()
    private var categoryItems: List<CategoryItem> = ArrayList()
    private var tertiaryItems: List<TertiaryItem> = ArrayList()

    override fun inflateBinding(): ActivityToolDetailsBinding =
        ActivityToolDetailsBinding.inflate(layoutInflater)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //get data with item details
        aiKit = intent.getSerializableExtra("AiKit") as AiKitModel

        // Must run after aiKit is assigned, because the toolbar title reads aiKit.name.
        setupToolbar()

        AdsManager.getInstance().loadAd(this)
        AdsManager.getInstance().showAdView(this, getBinding().adContainer)


        // TextUtils.isEmpty treats null as empty, so a null, empty or blank name hides the view.
        // Example: "  " trims to "" and gives GONE.
        if (!TextUtils.isEmpty(aiKit.name?.trim())) {
            getBinding().txtName.visibility = View.VISIBLE
            getBinding().txtName.text = aiKit.name
        } else {
            getBinding().txtName.visibility = View.GONE
        }

        // The subtitle needs subtitleStatus to be exactly "1"; a null status fails equals and
        // hides it, whatever the subtitle text is.
        if (aiKit.subtitleStatus.equals("1")) {
            if (!TextUtils.isEmpty(aiKit.subtitle?.trim())) {
                getBinding().txtSubtitle.visibility = View.VISIBLE
                getBinding().txtSubtitle.text = aiKit.subtitle
            } else {
                getBinding().txtSubtitle.visibility = View.GONE
            }
        } else {
            getBinding().txtSubtitle.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(aiKit.description?.trim())) {
            // The literal text "null" counts as no description: a description of "null" gives
            // GONE.
            if(aiKit.description!="null"){
                getBinding().txtDescription.visibility = View.VISIBLE
                getBinding().txtDescription.text = aiKit.description
            }else{
                getBinding().txtDescription.visibility = View.GONE
            }

        } else {
            getBinding().txtDescription.visibility = View.GONE
        }

        try {


            // Asset path built from the id, for example id "42" gives "thumbs/42.webp". If the
            // asset cannot be opened, the IOException is caught and imgThumb keeps its current
            // image. The drawable is decoded before Glide gets it, so the stream can be closed
            // right after.
            val thumb = "thumbs/${aiKit.id}.webp"
            val file = assets.open(thumb)
            val drawable = Drawable.createFromStream(file, null)
            Glide.with(this)
                .load(drawable)
                .placeholder(R.drawable.loading2)
                .into(getBinding().imgThumb)
            file.close()

        } catch (e: IOException) {
        }



        // With status "1", secondaryItems must be non-null, because the !! operator throws on
        // null.
        if (aiKit.secondaryStatus.equals("1")) {
            if (aiKit.secondaryItems!!.isNotEmpty()) {
                // With exactly one entry, the section is shown only if that entry does not equal
                // ""; otherwise layoutSecondary keeps the visibility set by its layout.
                if (aiKit.secondaryItems!!.size == 1) {
                    if (!aiKit.secondaryItems!![0].equals("")) {
                        getBinding().layoutSecondary.setVisibility(View.VISIBLE)
                        bindSecondaryList(aiKit.secondaryItems)
                    }
                } else {
                    getBinding().layoutSecondary.setVisibility(View.VISIBLE)
                    bindSecondaryList(aiKit.secondaryItems)
                }
            } else {
                getBinding().layoutSecondary.setVisibility(View.GONE)
            }

        } else {
            getBinding().layoutSecondary.setVisibility(View.GONE)
        }

        // Same rules as the secondary section: status "1", a non-null list, and a single entry
        // must not equal "".
        if(aiKit.categoryStatus.equals("1")){
            if(aiKit.categoryItems!!.isNotEmpty()){
                if (aiKit.categoryItems!!.size == 1) {
                    if (!aiKit.categoryItems!![0].equals("")) {
                        getBinding().layoutCategory.setVisibility(View.VISIBLE)
                        bindCategoryList(aiKit.categoryItems)
                    }
                } else {
                    getBinding().layoutCategory.setVisibility(View.VISIBLE)
                    bindCategoryList(aiKit.categoryItems)
                }
            }else{
                getBinding().layoutCategory.setVisibility(View.GONE)
            }
        }else{
            getBinding().layoutCategory.setVisibility(View.GONE)
        }

        if(aiKit.tertiaryStatus.equals("1")){
            if(aiKit.tertiaryItems!!.isNotEmpty()){
                // The condition is reversed here, but the result matches the other sections: one
                // entry equal to "" leaves the section untouched, and any other non-empty list
                // shows it.
                if (aiKit.tertiaryItems!!.size == 1 && aiKit.tertiaryItems!![0].equals("")) {
                    // A single empty entry leaves the section as it is
                } else {
                    getBinding().layoutTertiary.setVisibility(View.VISIBLE)
                    bindTertiaryList(aiKit.tertiaryItems!!)
                }
            }else{
                getBinding().layoutTertiary.setVisibility(View.GONE)
            }

        }else{
            getBinding().layoutTertiary.setVisibility(View.GONE)
        }

        getBinding().btnVisit.setOnClickListener {

            // A null or blank link makes the tap do nothing.
            if (!TextUtils.isEmpty(aiKit.link?.trim())) {

                val webIntent = Intent(this, WebDirectActivity::class.java)
                webIntent.putExtra("visit_now_link", aiKit.link)
                webIntent.putExtra("tool_name", aiKit.name)
                // openActivity comes from BaseActivity; the link and the tool name travel as
                // extras.
                openActivity(
                    webIntent
                )

            }
        }

        getBinding().imgThumb.setOnClickListener {
            // A tap on the thumbnail reuses the visit button's handler, so the same blank-link
            // rule applies.
            getBinding().btnVisit.performClick()
        }

        getBinding().btnShare.setOnClickListener {

            // Values may be null; shareTool then puts the text "null" in the shared message.
            shareTool(
                this,
                aiKit.link,
                aiKit.name,
                aiKit.description
            )
        }


    }

    override fun onBackPressed() {
        val intent = Intent(this, HomeActivity::class.java)
        // Going to HomeActivity and finishing this screen both happen inside the callback handed
        // to runAfterAd.
        AdsManager.getInstance().runAfterAd(this) { startActivityWithAnimation(intent) }
    }

    private fun setupToolbar() {
        getBinding().toolbar.txtTitle.text = aiKit.name
        getBinding().toolbar.txtTitle.setTextColor(resources.getColor(R.color.textcolor))
        getBinding().toolbar.btnBack.setImageDrawable(DrawableResources.getDrawable(this, R.drawable.ic_back))
        // The toolbar back button takes the same ad-then-home path as the system back action.
        getBinding().toolbar.btnBack.setOnClickListener {
            onBackPressed()
        }
    }

    private fun startActivityWithAnimation(intent: Intent) {
        startActivity(
            intent,
            ActivityOptions.makeCustomAnimation(
                applicationContext,
                R.anim.anim_right_to_left,
                R.anim.no_animation
            ).toBundle()
        )
        // Finishing after the start removes this screen, so going back from HomeActivity does not
        // return here.
        finish()
    }

    /**
     * The adapter receives this list in its secondary slot, with the empty category and tertiary
     * fields in the other slots.
     */
    private fun bindSecondaryList(list: List<SecondaryItem>?) {
        // Three columns, scrolling vertically, with item heights allowed to differ.
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        getBinding().rvSecondary.layoutManager = layoutManager


        // Initialize the adapter and set click listener
        val adapter = ToolItemAdapter(
            this,
            categoryItems,
            list,
            tertiaryItems,
            SecondaryClickListener()
        )

        // Set the adapter to the RecyclerView
        getBinding().rvSecondary.adapter = adapter
    }


    /**
     * Same grid setup as the secondary section, but the list goes in the tertiary slot.
     */
    private fun bindTertiaryList(list: List<TertiaryItem>) {
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        getBinding().rvTertiary.layoutManager = layoutManager


        // Initialize the adapter and set click listener
        val adapter = ToolItemAdapter(
            this,
            categoryItems,
            secondaryItems,
            list,
            TertiaryClickListener()
        )

        // Set the adapter to the RecyclerView
        getBinding().rvTertiary.adapter = adapter
    }



    // Click listeners implementations
    class CategoryClickListener : ItemClickListener {
        override fun onItemClick(id: String, name: String) {
        }
    }

    /**
     * Passed to the secondary grid's adapter; its onItemClick body is empty.
     */
    class SecondaryClickListener : ItemClickListener {
        override fun onItemClick(id: String, name: String) {
        }
    }

    class TertiaryClickListener : ItemClickListener {
        override fun onItemClick(id: String, name: String) {
        }
    }


    /**
     * The list must be non-null because of !!; onCreate only calls this after checking the list.
     */
    private fun bindCategoryList(list: List<CategoryItem>?) {
        val layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        getBinding().rvCategory.layoutManager = layoutManager

// Initialize the adapter and set click listener
        val adapter = ToolItemAdapter(
            this,
            list!!,
            secondaryItems,
            tertiaryItems,
            CategoryClickListener()
        )

// Set the adapter to the RecyclerView
        getBinding().rvCategory.adapter = adapter
    }


    /**
     * Sends a plain-text share through the system chooser, whose title comes from
     * R.string.txt_share_with.
     */
    fun shareTool(
        mContext: Activity,
        storeUrl: String?,
        applicationName: String?,
        appDescription: String?
    ) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_SUBJECT, applicationName)
        intent.type = "text/plain"
        // The message is the description, a newline, and then the link. Nullable string
        // concatenation turns a null into the text "null", so a missing description gives "null\n"
        // followed by the link.
        intent.putExtra(Intent.EXTRA_TEXT, appDescription + "\n" + storeUrl)
        mContext.startActivity(
            Intent.createChooser(
                intent,
                mContext.resources.getString(R.string.txt_share_with)
            )
        )
    }


}
