/*
 * Callback contract that hands a received transfer object to the listener, or reports an error
 * message.
 */
package app.transfer.callbacks

import com.cyvorix.fups.core.model.dto.base.DataTransferObjectInterface

interface DataListener {
  fun onDataReceived(data: DataTransferObjectInterface)
  fun onError(message: String)
}
