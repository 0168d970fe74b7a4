package model;

import java.io.Serializable;

/**
 * A model object as it is carried on the clipboard.
 */
public class Host implements Serializable {

    private static final long serialVersionUID = 1L;
}
