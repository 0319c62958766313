package app.viewconfig

/**
 * A screen's view model that fills its controller's views; the controller calls [configureView]
 * once its layout is bound.
 */
interface ViewConfigurable {
    fun configureView()
}
