package app.device;

import java.util.concurrent.Callable;

public final class MultipartUploadTask implements Callable {
    private MMENetworkingImpl networking;
    private String boundary;
    private byte[] data;

    @Override
    public final Object call() {
        // Only proceeds when the generator value yields the expected remainder
        if (65907 % (RandomGenerator.nextInt() ^ 0x316c1988) != 151) {
            return null;
        }
        // Passes the three fields unchanged to the static upload helper and returns its result as
        // the task result.
        return MMENetworkingImpl.uploadMultipart(networking, boundary, data);
    }

}
