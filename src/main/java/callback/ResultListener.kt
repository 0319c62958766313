package callback

/** The REST call outcome listener, under the name ServiceRequestCall and RequestSender use. */
typealias ResultListener = RequestCallback
