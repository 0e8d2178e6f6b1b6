package fi.jaldatec.vaadin.imagecarousel.client.imagecarousel;

import com.vaadin.shared.communication.ServerRpc;

/**
 * Client to server RPC interface for the Imagecarousel widget
 */
public interface ImageCarouselServerRpc extends ServerRpc {
    
    /**
     * imageIndex is the position of the image in the server's list, counting from 0.
     */
    public void clicked(int imageIndex);
}
