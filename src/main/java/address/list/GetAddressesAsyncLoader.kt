/*
 * Suspend callable that reloads addresses through the view model's getAddresses.
 */
package address.list

class GetAddressesAsyncLoader(private val viewModel: AddressesViewModel) : suspend () -> Unit {
  override suspend fun invoke() {
    viewModel.getAddresses()
  }
}
