/*
 * initialize posts this runner to the UI thread; each run wraps the one check-in request in a
 * fresh RequestTask and executes it.
 */
package unnamed;

final class CheckInRunner implements Runnable {
    private ApiRequest request;

    CheckInRunner(ApiRequest request) {
        this.request = request;
    }

    @Override
    public final void run() {
        RequestTask requestTask = new RequestTask();
        requestTask.execute(new ApiRequest[] { this.request });
    }
}
