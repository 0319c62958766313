package app.push

interface Refreshable {
    fun refresh2()
}
