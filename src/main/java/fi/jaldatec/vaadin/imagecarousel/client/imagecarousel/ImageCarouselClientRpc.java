package fi.jaldatec.vaadin.imagecarousel.client.imagecarousel;

import com.vaadin.shared.communication.ClientRpc;

/**
 * Server to client RPC interface for the Imagecarousel widget
 */
public interface ImageCarouselClientRpc extends ClientRpc {
}
