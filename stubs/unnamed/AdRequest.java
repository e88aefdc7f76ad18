package unnamed;

/**
 * Stand-in for Google Mobile Ads' ad request (the SDK is not served here): no ad is requested,
 * so the request holds nothing.
 */
public class AdRequest {

    public static class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
