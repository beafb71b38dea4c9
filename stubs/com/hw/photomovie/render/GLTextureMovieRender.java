// Stand-in for PhotoMovie's GLTextureMovieRender (com.github.yellowcath:photomovie, not served by
// any registry): the renderer bound to a GLTextureView.
package com.hw.photomovie.render;

public class GLTextureMovieRender extends GLMovieRenderer {

    public GLTextureMovieRender(GLTextureView view) {
        super(view);
    }
}
