/*
 * Turns profile data from a shared ProfileViewModel into list-item view data for a recap screen,
 * leaving the actual view setup to subclasses. Each time the fragment resumes it asks the view
 * model to load the profile. Once the view exists it observes completed-info events and sends each
 * CompletedInfo variant to the matching abstract setup method. Subclasses then call the protected
 * builders here to map resumes, languages, experiences and search criteria into
 * RecapInfoListItemView or RecapExperienceListItemView data. Labels come from Strings through
 * requireContext(), so these builders only work while the fragment is attached.
 */
package com.zenterel.profile

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zenterel.core.entities.CompletedInfo
import com.zenterel.core.entities.profile.LanguageLevel
import com.zenterel.core.entities.profile.SearchCriteria
import com.zenterel.core.entities.profile.cityNameFormatted
import com.zenterel.core.entities.profile.getCorrectName
import com.zenterel.core.entities.profile.getProfessionalXPs
import com.zenterel.core.localizations.Strings
import com.zenterel.core.utils.StringUtils
import com.zenterel.profile.main.ProfileViewModel
import com.zenterel.uicommon.customview.RecapExperienceListItemView
import com.zenterel.uicommon.customview.RecapInfoListItemView
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.text.ParseException
import java.util.Locale

abstract class AbstractProfileFragment : Fragment() {

    protected val viewModel: ProfileViewModel by viewModel()

    companion object {
        // Goes between joined names, so two contract types A and B display as "A | B".
        private const val CRITERIA_SEPARATOR = " | "
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume rather than once, so the recap picks up changes made while the
        // fragment was paused.
        viewModel.getProfile()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeAlreadyCompletedInfo()
    }

    private fun observeAlreadyCompletedInfo() {
        // Binding to viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view registers one fresh observer instead of stacking them. An event whose
        // getContentIfNotHandled returns null is skipped entirely.
        viewModel.alreadyCompletedInfoLD.observe(viewLifecycleOwner) { alreadyCompletedInfoList ->

            alreadyCompletedInfoList.getContentIfNotHandled()?.forEach { alreadyCompletedInfo ->
                when (alreadyCompletedInfo) {

                    is CompletedInfo.Resume -> {
                        setupResume(alreadyCompletedInfo)
                    }

                    is CompletedInfo.Languages -> {
                        setupLanguages(alreadyCompletedInfo)
                    }

                    is CompletedInfo.JobCriteria -> {
                        setupJobCriteria(alreadyCompletedInfo)
                    }

                    is CompletedInfo.Experiences -> {
                        setupExperiences(alreadyCompletedInfo)
                    }
                }
            }
        }
    }

    abstract fun setupResume(resume: CompletedInfo.Resume)
    abstract fun setupLanguages(languages: CompletedInfo.Languages)
    abstract fun setupJobCriteria(jobCriteria: CompletedInfo.JobCriteria)
    abstract fun setupExperiences(experiences: CompletedInfo.Experiences)

    /**
     * Always a one-item list: a fixed title with the file name as subtitle.
     */
    protected fun getResumeRecapInfoViewData(resumeFileName: String): List<RecapInfoListItemView.ViewData> =
        listOf(
            RecapInfoListItemView.ViewData(
                title = Strings.resume_preview_view_title(requireContext()),
                subtitle = resumeFileName,
            )
        )

    /**
     * The when is exhaustive over LanguageLevel, so adding a level will not compile until a
     * wording branch is added here.
     */
    private fun getWording(level: LanguageLevel): String =
        when (level) {
            LanguageLevel.ELEMENTARY -> Strings.language_level_elementary(requireContext())
            LanguageLevel.LIMITED -> Strings.language_level_limited_working(requireContext())
            LanguageLevel.PROFESSIONAL -> Strings.language_level_professional_working(requireContext())
            LanguageLevel.FULL_PROFESSIONAL -> Strings.language_level_full_pofessional(requireContext())
            LanguageLevel.NATIVE -> Strings.language_level_native_or_bilingual(requireContext())
        }

    /**
     * Maps only the entries that getProfessionalXPs returns. Every missing optional field
     * (contract type, end time, location, logo) becomes an empty string, so the view data never
     * holds nulls.
     */
    protected fun getExperiencesRecapInfoViewData(experiences: CompletedInfo.Experiences): List<RecapExperienceListItemView.ViewData> =
        experiences.content.getProfessionalXPs().map { experience ->

            val title = experience.title
            val organization = experience.organization.name
            val contractType = experience.contractType?.name ?: ""
            val startTime = experience.startTime
            val endTime = experience.endTime ?: ""
            val locationName = experience.location?.cityNameFormatted() ?: ""
            val logoUrl = experience.organization.logoUrl ?: ""

            RecapExperienceListItemView.ViewData(
                title = title,
                organization = organization,
                contractType = contractType,
                startTime = startTime,
                endTime = endTime,
                location = locationName,
                logoPath = logoUrl
            )
        }

    /**
     * Builds the display name with Locale(language.code).displayLanguage, which is rendered in the
     * device's default locale. For example, "fr" on a French device gives "français", and the
     * block below turns it into "Français".
     */
    protected fun getLanguagesRecapInfoViewData(languages: CompletedInfo.Languages): List<RecapInfoListItemView.ViewData> =
        languages.content.map { language ->
            val localizedLanguage = Locale(language.code)

            // Capitalize the first letter of the displayed language name
            val formatedName =
                with(localizedLanguage.displayLanguage) {
                    // displayLanguage can be empty. The empty check keeps first() from throwing on
                    // an empty string.
                    if (isNotEmpty()) {
                        StringBuilder()
                            .append(
                                first().let { firstChar ->
                                    if (firstChar.isLowerCase()) firstChar.titlecase(Locale.getDefault()) else firstChar.toString()
                                }
                            )
                            .append(substring(1))
                            .toString()
                    } else {
                        this
                    }
                }

            RecapInfoListItemView.ViewData(title = formatedName, subtitle = getWording(language.level))
        }.toList()

    /**
     * If the criteria content is null, the result is an empty list. Otherwise contract types,
     * categories and locations always appear in that order, even when a list is empty and its
     * subtitle is therefore blank. The start date is appended last, and only when getStartDate
     * returns non-null.
     */
    protected fun getJobCriteriaRecapInfoViewData(jobCriteria: CompletedInfo.JobCriteria): List<RecapInfoListItemView.ViewData> =
        jobCriteria.content?.let { criteria ->
            mutableListOf(
                getContractTypes(criteria),
                getPositionCategories(criteria),
                getLocations(criteria)
            ).also {
                getStartDate(criteria)?.let { it1 -> it.add(it1) }
            }
        } ?: listOf()

    private fun getContractTypes(criteria: SearchCriteria) =
        RecapInfoListItemView.ViewData(
            title = Strings.update_search_criteria_card_contract_subtitle(requireContext()),
            subtitle = criteria.contractTypes.map { contractType ->
                contractType.name
            }.joinTo(StringBuilder(""), CRITERIA_SEPARATOR).toString()
        )

    private fun getPositionCategories(criteria: SearchCriteria) =
        RecapInfoListItemView.ViewData(
            title = Strings.update_search_criteria_card_category_subtitle(requireContext()),
            subtitle = criteria.positionCategories.map { positionCategory ->
                positionCategory.name
            }.joinTo(StringBuilder(""), CRITERIA_SEPARATOR).toString()
        )

    private fun getLocations(criteria: SearchCriteria) =
        RecapInfoListItemView.ViewData(
            title = Strings.update_search_criteria_card_location_subtitle(requireContext()),
            subtitle = criteria.locations.map { location ->
                location.getCorrectName()
            }.joinTo(StringBuilder(""), CRITERIA_SEPARATOR).toString()
        )

    /**
     * Returns null in two cases: when the criteria have no start date, or when formatting throws a
     * ParseException. Either way, getJobCriteriaRecapInfoViewData then omits the start-date row.
     */
    private fun getStartDate(criteria: SearchCriteria) =
        criteria.startDate?.let { startDate ->
            try {
                // The pattern string is passed to StringUtils together with a fallback label. Any
                // ParseException that StringUtils throws is caught below instead of crashing the
                // screen.
                RecapInfoListItemView.ViewData(
                    title = Strings.update_search_criteria_card_start_date_subtitle(
                        requireContext()
                    ),
                    subtitle = StringUtils.formatCalendarForDisplaying(
                        calendarToFormat = startDate,
                        defaultDate = Strings.beginning_search_criteria_picker_first_item_text(
                            requireContext()
                        ),
                        pattern = "yyyy-MM-dd'T'HH:mm:ss'Z'"
                    )
                )
            } catch (e: ParseException) {
                // trimMargin strips each line up to and including the leading "|", so the log
                // message carries no source indentation.
                Timber.e(
                    """AbstractProfileFragment:
                                |Could not parse received date : $startDate
                                |with exception : $e""".trimMargin()
                )
                // A null result here means the row is dropped rather than shown with a bad date.
                null
            }
        }
}
