/*
 * Filters a download by version: a returns true unless the owner has version checking on, in which
 * case VersionedDownload.isVersionAccepted decides from the server file's version and the owner's
 * localVersion.
 */
package app.download;

import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean;
import com.huawei.location.lite.common.util.filedownload.f;

class DownloadVersionFilter implements f {
    final VersionedDownload owner;

    DownloadVersionFilter(VersionedDownload owner) {
        this.owner = owner;
    }

    @Override
    public boolean a(DownLoadFileBean bean) {
        String serverVersion = bean.getFileAccessInfo().getVersion();
        if (owner.isVersionCheckEnabled()) {
            return VersionedDownload.isVersionAccepted(owner, serverVersion, owner.localVersion);
        }
        return true;
    }
}
