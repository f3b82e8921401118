package br.gov.pe.tce.sagres.entity.v2012;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * An entity whose setters announce their changes, so that the screens' table and field bindings
 * show a typed value before it is saved. Not mapped: the support is transient.
 */
public abstract class EntidadeObservavel implements Serializable {

    private final transient PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    protected void firePropertyChange(String propriedade, Object anterior, Object atual) {
        changeSupport.firePropertyChange(propriedade, anterior, atual);
    }
}
