package issue

import app.issue.di.IssueModules

/**
 * Loaded by MaticApplication: the bookings view models that app.issue.di.IssueModules registers.
 */
val issueModule = IssueModules.issueModule
