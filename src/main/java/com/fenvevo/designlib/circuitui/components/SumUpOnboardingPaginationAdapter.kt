/*
 * PagerAdapter over a fixed list of slides. Each page is inflated into the pager's container when
 * instantiated and removed when destroyed. The inflated root view is the key that isViewFromObject
 * matches by identity.
 */
package com.fenvevo.designlib.circuitui.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import com.fenvevo.designlib.circuitui.databinding.SumupOnboardingSlideBinding
import com.fenvevo.designlib.circuitui.models.OnboardingSlide

/**
 * One page a slide, from the sumup_onboarding_slide layout; a slide without an image hides it.
 */
internal class SumUpOnboardingPaginationAdapter(
    private val context: Context,
    private val slides: List<OnboardingSlide>,
) : PagerAdapter() {

    override fun getCount(): Int = slides.size

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val slide = slides[position]
        // attachToParent true adds the page to the container here, as PagerAdapter expects
        // instantiateItem to do.
        val binding = SumupOnboardingSlideBinding.inflate(LayoutInflater.from(context), container, true)
        slide.image?.let { binding.ivOnboardingSlideImage.setImageResource(it) }
        // isVisible false sets GONE, so a slide without an image gives the image view no space.
        binding.ivOnboardingSlideImage.isVisible = slide.image != null
        binding.tvOnboardingSlideTitle.text = slide.title
        binding.tvOnboardSlideBody.text = slide.body
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }
}
