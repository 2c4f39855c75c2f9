/*
 * Mutable holder for one upload: destination url, token, file name, local path and size. The
 * strings start empty and size starts at 0. Fields are public as well as reachable through getters
 * and setters, so either route changes the same values.
 */
package unnamed;

public class UploadInfo {
    public String url="";
    public String token="";
    public String name="";
    public String path = "";
    public long size  = 0;

    public String getToken() {
        return token;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setLength(long length) {

    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getSize() {
        return size;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
