/*
 * Builds a help screen whose content depends on the extraInfoType navigation argument. It adds a
 * back toolbar with a title key, then pairs of title and image sections in display order. The
 * identity-serial case shows two bundled drawables, each under its own title. The address-number
 * case shows one image loaded from the extraInfoUrl argument.
 */
package com.cyvorix.controller.upgrade

import androidx.navigation.fragment.navArgs
import app.upgrade.navigation.UpgradeStepExtraInfoControllerArgs
import com.cyvorix.controller.R
import com.cyvorix.controller.base.BaseDynamicController
import com.cyvorix.fups.core.enums.ToolbarType
import com.cyvorix.fups.core.viewmodel.header.InputTitleSection
import com.cyvorix.fups.core.viewmodel.image.DrawableImageSection

class UpgradeStepExtraInfoController : BaseDynamicController() {

    val args by navArgs<UpgradeStepExtraInfoControllerArgs>()

    override fun onLazyLoad() {
        super.onLazyLoad()
        applyBackgroundColors()

        // Because this when is used as an expression, it must cover every enum value, so a new
        // value will not compile until it has a toolbar title key here.
        when (args.extraInfoType) {
            UpgradeStepExtraInfoType.IDENTITY_SERIAL -> "IdentityInfoWithImagePageHeader"
            UpgradeStepExtraInfoType.NVI_ADDRESS_NO -> "NVIAddressNumberHelpPageHeader"
        }.let { addToolbarWithTitle(it, ToolbarType.TOOLBAR_BACK_WITH_TITLE) }

        when (args.extraInfoType) {
            UpgradeStepExtraInfoType.IDENTITY_SERIAL -> addIdentitySections()
            UpgradeStepExtraInfoType.NVI_ADDRESS_NO -> addNviAddressSections()
        }
    }

    /**
     * Each title is appended before its image so that every picture appears directly under the
     * heading that describes it.
     */
    private fun addIdentitySections() {
        appendItem(InputTitleSection("SerialNumberForNewIdentity"))
        appendElement(
            DrawableImageSection(
                imageSourceResId = R.drawable.ic_tc_kimlik_yeni,
                layoutId = R.layout.section_drawable_card_image
            )
        )

        appendItem(InputTitleSection("SerialNumberForOldIdentity"))
        appendElement(
            DrawableImageSection(
                imageSourceResId = R.drawable.ic_tc_kimlik_eski,
                layoutId = R.layout.section_drawable_card_image
            )
        )
    }

    private fun addNviAddressSections() {
        appendItem(InputTitleSection("NVIAddressNumberHelpImageTitle"))
        // Unlike the identity case, the image comes from the URL passed in the navigation
        // arguments rather than from a bundled drawable.
        appendElement(
            DrawableImageSection(
                imageSource = args.extraInfoUrl,
                layoutId = R.layout.section_drawable_card_image
            )
        )
    }
}
