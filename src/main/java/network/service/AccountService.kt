package network.service

/**
 * Service for account and email management
 */
interface AccountService {
    /**
     * Update account information
     */
    suspend fun updateAccount(email: String, name: String): Result<Any>

    /**
     * Send email verification
     */
    suspend fun sendVerificationEmail(newEmail: String): Result<Any?>

    /**
     * Confirm email change with verification code
     */
    suspend fun confirmEmail(email: String, code: String): Result<Any?>
}
