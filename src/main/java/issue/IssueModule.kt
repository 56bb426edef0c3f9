package issue

import org.koin.dsl.module

/**
 * Loaded by MaticApplication. The report-issue and bookings view models. app.issue.di.IssueModules.issueModule registers them; it is pointed at here once they build.
 */
val issueModule = module {
}
