/*
 * Persists an administrative unit that belongs to one unidade gestora. CadCadastroGeral lists a
 * UG's units ordered by numeroUGAdm and shows number, description and status read only.
 */
package br.gov.pe.tce.sagres.entity.v2012;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * Administrative unit of the UG, copied into the UG database from the main database.
 */
@Entity
@Table(name = "UGestoraAdm", schema = "tce")
public class UnidadeGestoraAdm implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;
    /**
     * Kept as text in column nu_CodUGestoraAdm, so ordering by it is textual: "10" sorts before
     * "9".
     */
    @Column(name = "nu_CodUGestoraAdm")
    private String numeroUGAdm;
    private String descricao;
    private String status;
    /**
     * Many units can point at one UG. CadCadastroGeral's query compares this link with the UG
     * record of the UG database.
     */
    @ManyToOne
    private UnidadeGestora unidadeGestora;

    public int getId() {
        return id;
    }

    public String getNumeroUGAdm() {
        return numeroUGAdm;
    }

    public void setNumeroUGAdm(String numeroUGAdm) {
        this.numeroUGAdm = numeroUGAdm;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public UnidadeGestora getUnidadeGestora() {
        return unidadeGestora;
    }

    public void setUnidadeGestora(UnidadeGestora unidadeGestora) {
        this.unidadeGestora = unidadeGestora;
    }
}
