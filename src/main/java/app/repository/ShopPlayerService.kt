package app.repository

import androidx.lifecycle.LiveData

/**
 * The in-store play session state: the Wi-Fi BSSID the store check reads, the ids the shop session
 * keeps and the last shop result code, with the network callback that follows the BSSID.
 */
interface ShopPlayerService {
    fun getSavedNetworkName(): String
    fun getBssid(): String?
    fun getNormalizedBssid(): String?
    fun getBssidLiveData(): LiveData<String>
    fun getNetworkId(): Long?
    fun hasNetworkId(): Boolean
    fun getRetryCount(): Int
    fun resetState()
    fun refreshBssid()
    fun isPendingConnection(): Boolean
    fun markConnecting()
    fun setNetworkId(networkId: Long?)
    fun setBssid(bssid: String?)
    fun setSavedNetworkName(name: String?)
    fun onDestroyed()
    fun resetRetryCount()
    fun onNameChanged(name: String?)
    fun registerNetworkCallback()
    fun unregisterNetworkCallback()
}
