/*
 * Plain JPA entity pairing a class name with an export indicator. It is read and written through
 * ordinary accessors that fire no change events.
 */
package br.gov.pe.tce.sagres.entity.v2012;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * An entity class whose records go to the intermediate files, when indicadorExportacao is "S".
 */
@Entity
@Table(schema = "tce")
public class ClasseExportacao implements Serializable {

    /**
     * Generated by the database on insert; 0 while the record is new.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;
    /**
     * Free text; nothing here checks that it names an existing class.
     */
    private String nomeClasse;
    /**
     * The getter returns exactly what was stored; no value, "S" or other, is checked here.
     */
    private String indicadorExportacao;

    public int getId() {
        return id;
    }

    public String getNomeClasse() {
        return nomeClasse;
    }

    public void setNomeClasse(String nomeClasse) {
        this.nomeClasse = nomeClasse;
    }

    public String getIndicadorExportacao() {
        return indicadorExportacao;
    }

    public void setIndicadorExportacao(String indicadorExportacao) {
        this.indicadorExportacao = indicadorExportacao;
    }
}
