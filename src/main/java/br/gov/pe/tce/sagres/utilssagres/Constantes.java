package br.gov.pe.tce.sagres.utilssagres;

/**
 * Numbers of the tipos de movimentação (their ids equal their numbers).
 */
public class Constantes {

    public static final int TIPO_MOVIMENTACAO_ENTRADA = 1;
    public static final int TIPO_MOVIMENTACAO_SAIDA = 2;
    public static final int TIPO_MOVIMENTACAO_ENTRADA_E_SAIDA = 3;
}
