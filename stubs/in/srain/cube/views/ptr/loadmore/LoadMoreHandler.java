// Stand-in for the load-more part of a later ultra-ptr build (in.srain.cube.views.ptr.loadmore),
// missing from ultra-ptr 1.0.11: asked for the next page when the list reaches its end.
package in.srain.cube.views.ptr.loadmore;

public interface LoadMoreHandler {
    void onLoadMore();
}
