/*
 * Servidor entity holding identity data (nome, matrícula, the CPFs of the servidor and parents,
 * birth and death dates), the required situação funcional and data on the servidor of origin.
 * Setters for these fields fire change events through EntidadeObservavel, so bound screens show
 * typed values before saving; the month and year of reference are set silently. FolhaPagamento,
 * HistoricoFuncional, HistoricoPessoal and Dependente link here and print it through its toString.
 */
package br.gov.pe.tce.sagres.entity.v2012;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotNull;

@Entity
@Table(schema = "tce")
public class Servidor extends EntidadeObservavel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;
    /**
     * Null, empty or blank nome fails validation with the pt-BR message.
     */
    @NotBlank(message = "O nome é de preenchimento obrigatório.")
    private String nome;
    /**
     * matrícula and the CPFs are optional free text; no format or check digit is verified here.
     */
    private String matricula;
    private String cpf;
    private String cpfMae;
    private String cpfPai;
    /**
     * The birth date is required, while the death date below is optional.
     */
    @NotNull(message = "A data de nascimento é de preenchimento obrigatório.")
    @Temporal(TemporalType.DATE)
    private Date dataNascimento;
    /**
     * TemporalType.DATE keeps only the day.
     */
    @Temporal(TemporalType.DATE)
    private Date dataObito;
    /**
     * Required. SituacaoFuncional compares by id, so a combo still finds the loaded value after a
     * reload.
     */
    @NotNull(message = "A situação funcional é de preenchimento obrigatório.")
    @ManyToOne
    private SituacaoFuncional situacaoFuncional;
    /**
     * The origin matrícula and nome are plain optional text, with no link to another Servidor
     * record.
     */
    private String matriculaServidorOrigem;
    private String nomeServidorOrigem;
    /**
     * Boxed, so an unset month or year stays null.
     */
    private Short mesReferencia;
    private Short anoReferencia;

    public int getId() {
        return id;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        String anterior = this.nome;
        this.nome = nome;
        // The old value is captured first so the event carries both values; equal non-null old and
        // new values fire nothing.
        firePropertyChange("nome", anterior, nome);
    }

    public String getMatricula() {
        return matricula;
    }

    public void setMatricula(String matricula) {
        String anterior = this.matricula;
        this.matricula = matricula;
        firePropertyChange("matricula", anterior, matricula);
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        String anterior = this.cpf;
        this.cpf = cpf;
        firePropertyChange("cpf", anterior, cpf);
    }

    public String getCpfMae() {
        return cpfMae;
    }

    public void setCpfMae(String cpfMae) {
        String anterior = this.cpfMae;
        this.cpfMae = cpfMae;
        firePropertyChange("cpfMae", anterior, cpfMae);
    }

    public String getCpfPai() {
        return cpfPai;
    }

    public void setCpfPai(String cpfPai) {
        String anterior = this.cpfPai;
        this.cpfPai = cpfPai;
        firePropertyChange("cpfPai", anterior, cpfPai);
    }

    public Date getDataNascimento() {
        return dataNascimento;
    }

    public void setDataNascimento(Date dataNascimento) {
        Date anterior = this.dataNascimento;
        this.dataNascimento = dataNascimento;
        // The Date is stored by reference, so a caller who later changes the same Date object
        // changes this field without an event.
        firePropertyChange("dataNascimento", anterior, dataNascimento);
    }

    public Date getDataObito() {
        return dataObito;
    }

    public void setDataObito(Date dataObito) {
        Date anterior = this.dataObito;
        this.dataObito = dataObito;
        firePropertyChange("dataObito", anterior, dataObito);
    }

    public SituacaoFuncional getSituacaoFuncional() {
        return situacaoFuncional;
    }

    public void setSituacaoFuncional(SituacaoFuncional situacaoFuncional) {
        SituacaoFuncional anterior = this.situacaoFuncional;
        this.situacaoFuncional = situacaoFuncional;
        firePropertyChange("situacaoFuncional", anterior, situacaoFuncional);
    }

    public String getMatriculaServidorOrigem() {
        return matriculaServidorOrigem;
    }

    public void setMatriculaServidorOrigem(String matriculaServidorOrigem) {
        String anterior = this.matriculaServidorOrigem;
        this.matriculaServidorOrigem = matriculaServidorOrigem;
        firePropertyChange("matriculaServidorOrigem", anterior, matriculaServidorOrigem);
    }

    public String getNomeServidorOrigem() {
        return nomeServidorOrigem;
    }

    public void setNomeServidorOrigem(String nomeServidorOrigem) {
        String anterior = this.nomeServidorOrigem;
        this.nomeServidorOrigem = nomeServidorOrigem;
        firePropertyChange("nomeServidorOrigem", anterior, nomeServidorOrigem);
    }

    public Short getMesReferencia() {
        return mesReferencia;
    }

    public void setMesReferencia(Short mesReferencia) {
        // No event fires, so bound views are not told of this change.
        this.mesReferencia = mesReferencia;
    }

    public Short getAnoReferencia() {
        return anoReferencia;
    }

    public void setAnoReferencia(Short anoReferencia) {
        this.anoReferencia = anoReferencia;
    }

    @Override
    public String toString() {
        // A null field prints as "null": cpf null, nome "N" and matrícula "10" give "null, N, 10".
        return cpf + ", " + nome + ", " + matricula;
    }
}
