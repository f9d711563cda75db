/*
 * Returns the base help-article address for the business country held by IdentityModel. Each
 * listed country code maps to one fixed address whose last path part carries a language-region
 * tag, such as de-AT for Austria. Any code that is not listed falls back to the en-GB address.
 */
package com.fenvevo.merchant.reader.usecase

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import javax.inject.Inject

class GetBaseSupportUrlByCountryUseCase @Inject constructor(
    private val identityModel: IdentityModel,
) {
    /**
     * The country code is read from IdentityModel on every call and is not cached, so the result
     * follows the current value of businessCountryCode.
     */
    operator fun invoke(): String {
        // The codes are exact, case-sensitive strings that are all distinct, so the order of the
        // branches does not change the result. A lowercase "fr" matches no branch and ends in the
        // fallback.
        return when (identityModel.businessCountryCode) {
            // Countries that share a language still get their own region tag. For example, AT
            // gives de-AT while DE gives de-DE, and LU and CH also map to German with their own
            // regions.
            AUSTRIA_COUNTRY_CODE -> "https://help.vendor.example/de-AT/articles"
            BELGIUM_COUNTRY_CODE -> "https://help.vendor.example/nl-BE/articles"
            BULGARIA_COUNTRY_CODE -> "https://help.vendor.example/bg-BG/articles"
            CHILE_COUNTRY_CODE -> "https://help.vendor.example/es-CL/articles"
            COLOMBIA_COUNTRY_CODE -> "https://help.vendor.example/es-CO/articles"
            CROATIA_COUNTRY_CODE -> "https://help.vendor.example/hr-HR/articles"
            CYPRUS_COUNTRY_CODE -> "https://help.vendor.example/el-CY/articles"
            CZECH_REPUBLIC_COUNTRY_CODE -> "https://help.vendor.example/cs-CZ/articles"
            DENMARK_COUNTRY_CODE -> "https://help.vendor.example/da-DK/articles"
            ESTONIA_COUNTRY_CODE -> "https://help.vendor.example/et-EE/articles"
            FINLAND_COUNTRY_CODE -> "https://help.vendor.example/fi-FI/articles"
            FRANCE_COUNTRY_CODE -> "https://help.vendor.example/fr-FR/articles"
            GERMANY_COUNTRY_CODE -> "https://help.vendor.example/de-DE/articles"
            GREECE_COUNTRY_CODE -> "https://help.vendor.example/el-GR/articles"
            HUNGARY_COUNTRY_CODE -> "https://help.vendor.example/hu-HU/articles"
            // Ireland has its own en-IE tag and does not share the UK's en-GB one.
            IRELAND_COUNTRY_CODE -> "https://help.vendor.example/en-IE/articles"
            ITALY_COUNTRY_CODE -> "https://help.vendor.example/it-IT/articles"
            LATVIA_COUNTRY_CODE -> "https://help.vendor.example/lv-LV/articles"
            LITHUANIA_COUNTRY_CODE -> "https://help.vendor.example/lt-LT/articles"
            // Luxembourg is mapped to the German-language path, not a French one.
            LUXEMBOURG_COUNTRY_CODE -> "https://help.vendor.example/de-LU/articles"
            NETHERLANDS_COUNTRY_CODE -> "https://help.vendor.example/nl-NL/articles"
            // Norway uses the nb language tag, not no, while its country code stays NO.
            NORWAY_COUNTRY_CODE -> "https://help.vendor.example/nb-NO/articles"
            PERU_COUNTRY_CODE -> "https://help.vendor.example/es-PE/articles"
            POLAND_COUNTRY_CODE -> "https://help.vendor.example/pl-PL/articles"
            PORTUGAL_COUNTRY_CODE -> "https://help.vendor.example/pt-PT/articles"
            ROMANIA_COUNTRY_CODE -> "https://help.vendor.example/ro-RO/articles"
            SLOVAKIA_COUNTRY_CODE -> "https://help.vendor.example/sk-SK/articles"
            SLOVENIA_COUNTRY_CODE -> "https://help.vendor.example/sl-SI/articles"
            SPAIN_COUNTRY_CODE -> "https://help.vendor.example/es-ES/articles"
            SWEDEN_COUNTRY_CODE -> "https://help.vendor.example/sv-SE/articles"
            SWITZERLAND_COUNTRY_CODE -> "https://help.vendor.example/de-CH/articles"
            // This branch returns the same address as the else branch, so GB and every unlisted
            // code give identical results.
            UK_COUNTRY_CODE -> "https://help.vendor.example/en-GB/articles"
            else -> "https://help.vendor.example/en-GB/articles"
        }
    }

    /**
     * These constants are separate from the same-named ones in the reader troubleshooting use
     * case, so editing a code here does not affect that class.
     */
    companion object {
        const val AUSTRIA_COUNTRY_CODE = "AT"
        const val BELGIUM_COUNTRY_CODE = "BE"
        const val BULGARIA_COUNTRY_CODE = "BG"
        const val CHILE_COUNTRY_CODE = "CL"
        const val COLOMBIA_COUNTRY_CODE = "CO"
        const val CROATIA_COUNTRY_CODE = "HR"
        const val CYPRUS_COUNTRY_CODE = "CY"
        const val CZECH_REPUBLIC_COUNTRY_CODE = "CZ"
        const val DENMARK_COUNTRY_CODE = "DK"
        const val ESTONIA_COUNTRY_CODE = "EE"
        const val FINLAND_COUNTRY_CODE = "FI"
        const val FRANCE_COUNTRY_CODE = "FR"
        const val GERMANY_COUNTRY_CODE = "DE"
        const val GREECE_COUNTRY_CODE = "GR"
        const val HUNGARY_COUNTRY_CODE = "HU"
        const val IRELAND_COUNTRY_CODE = "IE"
        const val ITALY_COUNTRY_CODE = "IT"
        const val LATVIA_COUNTRY_CODE = "LV"
        const val LITHUANIA_COUNTRY_CODE = "LT"
        const val LUXEMBOURG_COUNTRY_CODE = "LU"
        const val NETHERLANDS_COUNTRY_CODE = "NL"
        const val NORWAY_COUNTRY_CODE = "NO"
        const val PERU_COUNTRY_CODE = "PE"
        const val POLAND_COUNTRY_CODE = "PL"
        const val PORTUGAL_COUNTRY_CODE = "PT"
        const val ROMANIA_COUNTRY_CODE = "RO"
        const val SLOVAKIA_COUNTRY_CODE = "SK"
        const val SLOVENIA_COUNTRY_CODE = "SI"
        const val SPAIN_COUNTRY_CODE = "ES"
        const val SWEDEN_COUNTRY_CODE = "SE"
        const val SWITZERLAND_COUNTRY_CODE = "CH"
        const val UK_COUNTRY_CODE = "GB"
    }
}
