// Stand-in for the app's server (backend stand-in): a file part of a multipart upload.
package backend;

public final class Upload {
    public final String name;
    public final byte[] bytes;

    public Upload(String name, byte[] bytes) {
        this.name = name;
        this.bytes = bytes;
    }
}
