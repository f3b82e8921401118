/*
 * Payroll entity for a servidor in a month and year, bound to screens through EntidadeObservavel
 * change events. Each BigDecimal amount has a paired text property. The text setter parses into
 * the amount setter, and the amount setter fires the event under the text property's name, with
 * the old and new formatted strings. A binding on the text therefore sees changes made either way.
 * Formatting and parsing share one pt-BR pattern that is built fresh on each call.
 */
package br.gov.pe.tce.sagres.entity.v2012;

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
public class FolhaPagamento extends EntidadeObservavel {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private int id;
    /**
     * A pt-BR message is shown when no servidor is chosen; toString also reads this field.
     */
    @NotNull(message = "O servidor é de preenchimento obrigatório.")
    @ManyToOne
    private Servidor servidor;
    /**
     * Optional, unlike servidor and tipoFolha.
     */
    @ManyToOne
    private Cargo cargo;
    @NotNull(message = "O tipo de folha é de preenchimento obrigatório.")
    @ManyToOne
    private TipoFolha tipoFolha;
    @ManyToOne
    private TipoFonteRecurso fonteRecurso;
    @ManyToOne
    private UnidadeGestora unidadeGestora;
    /**
     * Integer, so a blank month or year stays null.
     */
    private Integer mesFolha;
    private Integer anoFolha;
    private Integer cargaHoraria;
    private Short mesReferencia;
    private Short anoReferencia;
    /**
     * Precision 15 and scale 2 allow up to 13 integer digits and two decimals, the same two
     * decimals the text form shows.
     */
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
        Servidor anterior = this.servidor;
        this.servidor = servidor;
        firePropertyChange("servidor", anterior, servidor);
    }

    public Cargo getCargo() {
        return cargo;
    }

    public void setCargo(Cargo cargo) {
        Cargo anterior = this.cargo;
        this.cargo = cargo;
        firePropertyChange("cargo", anterior, cargo);
    }

    public TipoFolha getTipoFolha() {
        return tipoFolha;
    }

    public void setTipoFolha(TipoFolha tipoFolha) {
        TipoFolha anterior = this.tipoFolha;
        this.tipoFolha = tipoFolha;
        firePropertyChange("tipoFolha", anterior, tipoFolha);
    }

    public TipoFonteRecurso getFonteRecurso() {
        return fonteRecurso;
    }

    public void setFonteRecurso(TipoFonteRecurso fonteRecurso) {
        TipoFonteRecurso anterior = this.fonteRecurso;
        this.fonteRecurso = fonteRecurso;
        firePropertyChange("fonteRecurso", anterior, fonteRecurso);
    }

    public UnidadeGestora getUnidadeGestora() {
        return unidadeGestora;
    }

    public void setUnidadeGestora(UnidadeGestora unidadeGestora) {
        // Unlike the other setters, this one fires no change event, so bound views are not told of
        // this change.
        this.unidadeGestora = unidadeGestora;
    }

    public Integer getMesFolha() {
        return mesFolha;
    }

    public void setMesFolha(Integer mesFolha) {
        Integer anterior = this.mesFolha;
        this.mesFolha = mesFolha;
        firePropertyChange("mesFolha", anterior, mesFolha);
    }

    public Integer getAnoFolha() {
        return anoFolha;
    }

    public void setAnoFolha(Integer anoFolha) {
        Integer anterior = this.anoFolha;
        this.anoFolha = anoFolha;
        firePropertyChange("anoFolha", anterior, anoFolha);
    }

    public Integer getCargaHoraria() {
        return cargaHoraria;
    }

    public void setCargaHoraria(Integer cargaHoraria) {
        Integer anterior = this.cargaHoraria;
        this.cargaHoraria = cargaHoraria;
        firePropertyChange("cargaHoraria", anterior, cargaHoraria);
    }

    public Short getMesReferencia() {
        return mesReferencia;
    }

    public void setMesReferencia(Short mesReferencia) {
        Short anterior = this.mesReferencia;
        this.mesReferencia = mesReferencia;
        firePropertyChange("mesReferencia", anterior, mesReferencia);
    }

    public Short getAnoReferencia() {
        return anoReferencia;
    }

    public void setAnoReferencia(Short anoReferencia) {
        Short anterior = this.anoReferencia;
        this.anoReferencia = anoReferencia;
        firePropertyChange("anoReferencia", anterior, anoReferencia);
    }

    public BigDecimal getVencimentoBase() {
        return vencimentoBase;
    }

    public void setVencimentoBase(BigDecimal vencimentoBase) {
        // The old value is captured as formatted text before assigning. Setting 1234.5 over
        // 1234.50 gives "1.234,50" both times, and PropertyChangeSupport then fires nothing.
        String anterior = getVencimentoBaseFormatado();
        this.vencimentoBase = vencimentoBase;
        // Only the text property name is announced; a listener on "vencimentoBase" hears nothing.
        firePropertyChange("vencimentoBaseFormatado", anterior, getVencimentoBaseFormatado());
    }

    public String getVencimentoBaseFormatado() {
        return formatar(vencimentoBase);
    }

    public void setVencimentoBaseFormatado(String valor) {
        // Blank text becomes null through converter. Text that does not parse throws
        // IllegalArgumentException before the field changes.
        setVencimentoBase(converter(valor));
    }

    public BigDecimal getRemuneracaoTotal() {
        return remuneracaoTotal;
    }

    public void setRemuneracaoTotal(BigDecimal remuneracaoTotal) {
        // Same pattern as vencimentoBase: the old and new formatted strings go out under the
        // Formatada name.
        String anterior = getRemuneracaoTotalFormatada();
        this.remuneracaoTotal = remuneracaoTotal;
        firePropertyChange("remuneracaoTotalFormatada", anterior, getRemuneracaoTotalFormatada());
    }

    public String getRemuneracaoTotalFormatada() {
        return formatar(remuneracaoTotal);
    }

    public void setRemuneracaoTotalFormatada(String valor) {
        setRemuneracaoTotal(converter(valor));
    }

    public BigDecimal getRemuneracaoLiquida() {
        return remuneracaoLiquida;
    }

    public void setRemuneracaoLiquida(BigDecimal remuneracaoLiquida) {
        // Same pattern: the event is named remuneracaoLiquidaFormatada and carries the formatted
        // strings.
        String anterior = getRemuneracaoLiquidaFormatada();
        this.remuneracaoLiquida = remuneracaoLiquida;
        firePropertyChange("remuneracaoLiquidaFormatada", anterior, getRemuneracaoLiquidaFormatada());
    }

    public String getRemuneracaoLiquidaFormatada() {
        return formatar(remuneracaoLiquida);
    }

    public void setRemuneracaoLiquidaFormatada(String valor) {
        setRemuneracaoLiquida(converter(valor));
    }

    public BigDecimal getBcContribPrevidenciaria() {
        return bcContribPrevidenciaria;
    }

    public void setBcContribPrevidenciaria(BigDecimal bcContribPrevidenciaria) {
        // Same pattern, announced as bcContribPrevidenciariaFormatada.
        String anterior = getBcContribPrevidenciariaFormatada();
        this.bcContribPrevidenciaria = bcContribPrevidenciaria;
        firePropertyChange("bcContribPrevidenciariaFormatada", anterior, getBcContribPrevidenciariaFormatada());
    }

    public String getBcContribPrevidenciariaFormatada() {
        return formatar(bcContribPrevidenciaria);
    }

    public void setBcContribPrevidenciariaFormatada(String valor) {
        setBcContribPrevidenciaria(converter(valor));
    }

    public BigDecimal getVlContribPrevidenciaria() {
        return vlContribPrevidenciaria;
    }

    public void setVlContribPrevidenciaria(BigDecimal vlContribPrevidenciaria) {
        // Same pattern, announced as vlContribPrevidenciariaFormatada.
        String anterior = getVlContribPrevidenciariaFormatada();
        this.vlContribPrevidenciaria = vlContribPrevidenciaria;
        firePropertyChange("vlContribPrevidenciariaFormatada", anterior, getVlContribPrevidenciariaFormatada());
    }

    public String getVlContribPrevidenciariaFormatada() {
        return formatar(vlContribPrevidenciaria);
    }

    public void setVlContribPrevidenciariaFormatada(String valor) {
        setVlContribPrevidenciaria(converter(valor));
    }

    /**
     * DecimalFormat is not thread-safe, so a new one is built on each call instead of being
     * shared.
     */
    private static DecimalFormat formato() {
        // pt-BR symbols use '.' for thousands and ',' for decimals. The pattern always prints two
        // decimals and rounds with the default HALF_EVEN mode.
        DecimalFormat formato = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));
        // Makes parse return BigDecimal instead of Double, so the cast in converter holds and no
        // binary rounding creeps in.
        formato.setParseBigDecimal(true);
        return formato;
    }

    private static String formatar(BigDecimal valor) {
        // Null gives an empty string, and 1234.5 gives "1.234,50".
        return valor == null ? "" : formato().format(valor);
    }

    private static BigDecimal converter(String valor) {
        // Null, empty or all-space text clears the amount instead of failing.
        if (valor == null || valor.trim().equals("")) {
            return null;
        }
        try {
            // parse stops at the first character it cannot read, so "12,3x" gives 12.3. Because
            // '.' is read as grouping, "12.34" gives 1234. Text that does not start with a number
            // throws ParseException.
            return (BigDecimal) formato().parse(valor.trim());
        } catch (ParseException e) {
            // The exception is wrapped as unchecked, so the setters need no throws clause; the
            // original is kept as the cause.
            throw new IllegalArgumentException("Valor inválido: " + valor, e);
        }
    }

    @Override
    public String toString() {
        // String.valueOf prints "null" while no servidor is set instead of throwing.
        return String.valueOf(servidor);
    }
}
