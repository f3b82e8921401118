/*
 * Cargo entity with a required nome whose setter announces changes through EntidadeObservavel.
 * Equality and hash follow the generated id, so a reloaded row matches the one a screen holds.
 */
package br.gov.pe.tce.sagres.entity.v2012;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotBlank;

@Entity
@Table(schema = "tce")
public class Cargo extends EntidadeObservavel {

    /**
     * The id stays 0 until the database generates it on insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;
    @NotBlank(message = "O nome é de preenchimento obrigatório.")
    private String nome;

    public int getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        String anterior = this.nome;
        this.nome = nome;
        // The event lets bound table cells and fields show the new nome.
        firePropertyChange("nome", anterior, nome);
    }

    /**
     * Compares by id, so that a combo finds the row's value after the records are read again.
     */
    @Override
    public boolean equals(Object outro) {
        // An unsaved Cargo (id 0) equals only itself, so two new rows are not merged; saved
        // instances with ids 7 and 7 are equal.
        return this == outro || (outro instanceof Cargo && getId() != 0 && getId() == ((Cargo) outro).getId());
    }

    @Override
    public int hashCode() {
        // Equal ids give equal hashes. An unsaved Cargo hashes to 0 and its hash changes once the
        // id is assigned.
        return getId();
    }

    @Override
    public String toString() {
        // Combos and tables show this text; a null nome returns null.
        return nome;
    }
}
