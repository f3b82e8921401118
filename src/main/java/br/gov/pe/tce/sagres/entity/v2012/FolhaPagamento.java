package br.gov.pe.tce.sagres.entity.v2012;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * One payroll line of a servidor. Each amount has a ...Formatado/...Formatada text property in
 * pt-BR form ("1.234,56") for the screen; an empty text sets the amount to null.
 */
@Entity
@Table(schema = "tce")
public class FolhaPagamento implements Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;
    @NotNull(message = "O servidor é de preenchimento obrigatório.")
    @ManyToOne
    private Servidor servidor;
    @ManyToOne
    private Cargo cargo;
    @NotNull(message = "O tipo de folha é de preenchimento obrigatório.")
    @ManyToOne
    private TipoFolha tipoFolha;
    @ManyToOne
    private TipoFonteRecurso fonteRecurso;
    @ManyToOne
    private UnidadeGestora unidadeGestora;
    private Integer mesFolha;
    private Integer anoFolha;
    private Integer cargaHoraria;
    private Short mesReferencia;
    private Short anoReferencia;
    @Column(precision = 15, scale = 2)
    private BigDecimal vencimentoBase;
    @Column(precision = 15, scale = 2)
    private BigDecimal remuneracaoTotal;
    @Column(precision = 15, scale = 2)
    private BigDecimal remuneracaoLiquida;
    @Column(precision = 15, scale = 2)
    private BigDecimal bcContribPrevidenciaria;
    @Column(precision = 15, scale = 2)
    private BigDecimal vlContribPrevidenciaria;

    public int getId() {
        return id;
    }

    public Servidor getServidor() {
        return servidor;
    }

    public void setServidor(Servidor servidor) {
        this.servidor = servidor;
    }

    public Cargo getCargo() {
        return cargo;
    }

    public void setCargo(Cargo cargo) {
        this.cargo = cargo;
    }

    public TipoFolha getTipoFolha() {
        return tipoFolha;
    }

    public void setTipoFolha(TipoFolha tipoFolha) {
        this.tipoFolha = tipoFolha;
    }

    public TipoFonteRecurso getFonteRecurso() {
        return fonteRecurso;
    }

    public void setFonteRecurso(TipoFonteRecurso fonteRecurso) {
        this.fonteRecurso = fonteRecurso;
    }

    public UnidadeGestora getUnidadeGestora() {
        return unidadeGestora;
    }

    public void setUnidadeGestora(UnidadeGestora unidadeGestora) {
        this.unidadeGestora = unidadeGestora;
    }

    public Integer getMesFolha() {
        return mesFolha;
    }

    public void setMesFolha(Integer mesFolha) {
        this.mesFolha = mesFolha;
    }

    public Integer getAnoFolha() {
        return anoFolha;
    }

    public void setAnoFolha(Integer anoFolha) {
        this.anoFolha = anoFolha;
    }

    public Integer getCargaHoraria() {
        return cargaHoraria;
    }

    public void setCargaHoraria(Integer cargaHoraria) {
        this.cargaHoraria = cargaHoraria;
    }

    public Short getMesReferencia() {
        return mesReferencia;
    }

    public void setMesReferencia(Short mesReferencia) {
        this.mesReferencia = mesReferencia;
    }

    public Short getAnoReferencia() {
        return anoReferencia;
    }

    public void setAnoReferencia(Short anoReferencia) {
        this.anoReferencia = anoReferencia;
    }

    public BigDecimal getVencimentoBase() {
        return vencimentoBase;
    }

    public void setVencimentoBase(BigDecimal vencimentoBase) {
        this.vencimentoBase = vencimentoBase;
    }

    public String getVencimentoBaseFormatado() {
        return formatar(vencimentoBase);
    }

    public void setVencimentoBaseFormatado(String valor) {
        this.vencimentoBase = converter(valor);
    }

    public BigDecimal getRemuneracaoTotal() {
        return remuneracaoTotal;
    }

    public void setRemuneracaoTotal(BigDecimal remuneracaoTotal) {
        this.remuneracaoTotal = remuneracaoTotal;
    }

    public String getRemuneracaoTotalFormatada() {
        return formatar(remuneracaoTotal);
    }

    public void setRemuneracaoTotalFormatada(String valor) {
        this.remuneracaoTotal = converter(valor);
    }

    public BigDecimal getRemuneracaoLiquida() {
        return remuneracaoLiquida;
    }

    public void setRemuneracaoLiquida(BigDecimal remuneracaoLiquida) {
        this.remuneracaoLiquida = remuneracaoLiquida;
    }

    public String getRemuneracaoLiquidaFormatada() {
        return formatar(remuneracaoLiquida);
    }

    public void setRemuneracaoLiquidaFormatada(String valor) {
        this.remuneracaoLiquida = converter(valor);
    }

    public BigDecimal getBcContribPrevidenciaria() {
        return bcContribPrevidenciaria;
    }

    public void setBcContribPrevidenciaria(BigDecimal bcContribPrevidenciaria) {
        this.bcContribPrevidenciaria = bcContribPrevidenciaria;
    }

    public String getBcContribPrevidenciariaFormatada() {
        return formatar(bcContribPrevidenciaria);
    }

    public void setBcContribPrevidenciariaFormatada(String valor) {
        this.bcContribPrevidenciaria = converter(valor);
    }

    public BigDecimal getVlContribPrevidenciaria() {
        return vlContribPrevidenciaria;
    }

    public void setVlContribPrevidenciaria(BigDecimal vlContribPrevidenciaria) {
        this.vlContribPrevidenciaria = vlContribPrevidenciaria;
    }

    public String getVlContribPrevidenciariaFormatada() {
        return formatar(vlContribPrevidenciaria);
    }

    public void setVlContribPrevidenciariaFormatada(String valor) {
        this.vlContribPrevidenciaria = converter(valor);
    }

    private static DecimalFormat formato() {
        DecimalFormat formato = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));
        formato.setParseBigDecimal(true);
        return formato;
    }

    private static String formatar(BigDecimal valor) {
        return valor == null ? "" : formato().format(valor);
    }

    private static BigDecimal converter(String valor) {
        if (valor == null || valor.trim().equals("")) {
            return null;
        }
        try {
            return (BigDecimal) formato().parse(valor.trim());
        } catch (ParseException e) {
            throw new IllegalArgumentException("Valor inválido: " + valor, e);
        }
    }

    @Override
    public String toString() {
        return String.valueOf(servidor);
    }
}
