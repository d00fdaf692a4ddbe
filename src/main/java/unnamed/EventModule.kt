/*
 * Registers Koin factories for three view models. Each is built when requested, resolving its
 * repositories and clients from the Koin graph, so those types must be declared in another loaded
 * module.
 */
package unnamed

import com.zenterel.analytics.legacy.AnalyticsType
import com.zenterel.analytics.rudderstack.RudderstackClientType
import com.zenterel.core.repository.profile.ProfileRepository
import com.zenterel.events.companies.CompaniesEventOrganizersViewModel
import com.zenterel.events.details.EventDetailViewModel
import com.zenterel.events.details.EventDetailedDTO
import com.zenterel.events.list.EventListViewModel
import com.zenterel.network.repository.event.EventRepository
import com.zenterel.network.usecase.UrlResolver
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val eventModule = module {
    // The detail view model takes its DTO as a runtime parameter, so callers must pass it with
    // parametersOf when requesting it.
    viewModel { (eventDTO: EventDetailedDTO) ->
        EventDetailViewModel(
            eventDTO = eventDTO,
            eventRepository = get<EventRepository>(),
            profileRepository = get<ProfileRepository>(),
            urlResolver = get<UrlResolver>(),
            analytics = get<AnalyticsType>(named("analytics")),
            tracking = get<RudderstackClientType>(named("tracking"))
        )
    }

    // The qualifiers "analytics" and "tracking" must match the names used where these clients are
    // declared, or get fails.
    viewModel {
        EventListViewModel(
            profileRepository = get<ProfileRepository>(),
            eventRepository = get<EventRepository>(),
            analytics = get<AnalyticsType>(named("analytics")),
            tracking = get<RudderstackClientType>(named("tracking"))
        )
    }

    viewModel {
        // This view model takes no injected dependencies.
        CompaniesEventOrganizersViewModel()
    }
}
