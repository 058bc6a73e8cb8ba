// Stand-in for ultra-ptr's load-more footer contract (in.srain.cube.views.ptr.loadmore): the
// footer shows the state of the page being loaded.
package in.srain.cube.views.ptr.loadmore;

public interface LoadMoreUIHandler {
    void onLoading();

    void onLoadFinish();

    void onLoadError(int errorCode, String errorMessage);

    void onLoadVisable(boolean visable);
}
